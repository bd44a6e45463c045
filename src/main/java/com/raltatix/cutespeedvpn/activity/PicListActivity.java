/*
 * Shows the files in the "piclist" asset folder as a three-column grid and hands the tapped one to
 * PicListbgActivity through its static selectedPicUri field, then starts that activity. The back
 * button and the system back key both take the same route to MainActivity; only the event name
 * they pass to AppUtils.logEvent differs.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decor.DividerItemDecoration;
import app.wallpaper.adapter.WallpaperAdapter;

import com.ads.sdk.core.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raltatix.cutespeedvpn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicListActivity extends AppCompatActivity {
	
	public void backToMain(String event) {
		// The flag is set before startActivity, so it is already true by the time MainActivity
		// runs its lifecycle callbacks.
		MainActivity.firstResume = true;
		Intent intent=new Intent(this, MainActivity.class);
		startActivity(intent);
		AppUtils.logEvent(this, event);
		finish();
	}
	
	


	@Override
	public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_piclist);
	    
	    findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View view)
	      {
	        PicListActivity.this.backToMain("wpicbtn");
	      }
	    });
	    RecyclerView v = findViewById(R.id.wlpiclist);
	    v.setLayoutManager(new GridLayoutManager(this, 3));
	    List<String> list=listAssetFiles("piclist");
	    
	    BaseQuickAdapter<String, BaseViewHolder> adapter=new WallpaperAdapter(list);
	    adapter.setOnItemClickListener(new OnItemClickListener() {
	    	public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position){
	    		// The static field must be written before startActivity, because PicListbgActivity
	    		// reads it in onCreate for the preview and again later when setting the wallpaper.
	    		PicListbgActivity.selectedPicUri=
	    				((WallpaperAdapter)clickedAdapter).getPath(position);
	    		Intent intent=new Intent(PicListActivity.this,PicListbgActivity.class);
	    		AppUtils.logEvent(PicListActivity.this,"sltwall");
	    		startActivity(intent);
	    	}
	    });
	    v.setAdapter(adapter);
	    v.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
	    }
	
	  /**
	   * Returns one URI per name that AssetManager.list reports for the folder, in the order it
	   * reports them. Any failure, including a null array, is printed, and whatever was collected
	   * so far is returned, so callers get a list and not null.
	   */
	  public ArrayList<String> listAssetFiles(String folder)
	  {
	    ArrayList<String> paths = new ArrayList<>();
	    try
	    {
	      String[] names = getAssets().list(folder);
	      for (int i = 0; i < names.length; i++)
	      {
	        paths.add("file:///android_asset/" + folder + File.separator + names[i]);
	      }
	    }
	    catch (Throwable e)
	    {
	      e.printStackTrace();
	    }
	    return paths;
	  }
	  
	  public void onBackPressed()
	  {
	    backToMain("wpicback");
	  }
	  
	  public void onResume()
	  {
	    super.onResume();
	  }
	}
