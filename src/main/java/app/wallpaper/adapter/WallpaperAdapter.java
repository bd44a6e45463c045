/*
 * Shows a list of wallpaper image paths in a RecyclerView, loading each one into its row image
 * with Glide.
 */
package app.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ertapp.vpap.cute.R;

import java.util.List;

public class WallpaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> paths;
    public WallpaperAdapter(List<String> paths){
        // piclist_item is the row layout, and each row must contain an ImageView with the ID
        // item_wallpic.
        super(R.layout.piclist_item, paths);
        this.paths = paths;
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Any Throwable from the lookup or the load, such as one from an adapter position of -1,
        // is caught and dropped, so the row is left as it was instead of crashing the list.
        try {
            ImageView iv = helper.itemView.findViewById(R.id.item_wallpic);
            // The path is read from paths by adapter position rather than taken from item.
            String path = paths.get(helper.getAdapterPosition());
            // centerCrop fills the view, and the placeholder shows until the image loads.
            Glide.with(getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(R.mipmap.cute_main_btn_wp)
                    .into(iv);
        }catch (Throwable ignored){

        }
    }
    public String getPath(int pos){
        // Out-of-range positions, including negative ones, get a fixed bundled asset path instead
        // of an exception.
        if (pos>=0&&pos<paths.size())
            return paths.get(pos);
        else
            return "file:///android_asset/piclist/1.png";
    }

}
