package app.wallpaper.adapter;

import android.widget.ImageView;

import c.b.a.b_2;
import c.b.a.f_2;
import c.c.a.a.a.a_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ertapp.vpap.cute.R;

import java.util.List;

/**
 * Thumbnail adapter over a list of image paths. The same list is kept in paths so getPath can read
 * it.
 */
public class WallpaperAdapter extends a_2<String, BaseViewHolder> {
    public List<String> paths;
    public WallpaperAdapter(List<String> paths){
        super(R.layout.piclist_item, paths);
        this.paths = paths;
    }
    @Override
    public void y(BaseViewHolder helper, String item) {
        try {
            ImageView iv = (ImageView) helper.itemView.findViewById(R.id.item_wallpic);
            String path = paths.get(helper.getAdapterPosition());
            b_2.t(F())
                    .p(path)
                    .c()
                    .a0(R.mipmap.cute_main_btn_wp)
                    .z0(iv);
        }catch (Throwable ignored){

        }
    }
    /**
     * Out-of-range positions, including negative ones, return the bundled asset path instead of
     * throwing.
     */
    public String getPath(int pos){
        if (pos>=0&&pos<paths.size())
            return paths.get(pos);
        else
            return "file:///android_asset/piclist/1.png";
    }

}
