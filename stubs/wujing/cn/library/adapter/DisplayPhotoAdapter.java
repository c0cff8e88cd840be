package wujing.cn.library.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wujing.cn.library's DisplayPhotoAdapter (not served; origin unknown): shows photo
 * URLs as square images in a GridView of the given column count (loaded by the image loader
 * XLoad sets up, with the place holder while loading or on failure). A tap does nothing of its
 * own unless setIsClick(true); then it shows the photo in a full-window dialog under a title bar
 * (back text, title, colours as set, status bar colour) until back is tapped.
 */
public class DisplayPhotoAdapter extends BaseAdapter {

    private final Context context;
    private List<String> photoList = new ArrayList<>();
    private int columnNum = 3;
    private boolean isClick;
    private String backTitle;
    private String title;
    private int mainBackground;
    private int statusColour;
    private int backColour;
    private int titleColour;
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    public DisplayPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setPhotoList(List<String> photoList, GridView gridView) {
        this.photoList = photoList;
        gridView.setNumColumns(columnNum);
        notifyDataSetChanged();
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setBackTitle(String backTitle) {
        this.backTitle = backTitle;
    }

    public void setMainBackgroud(int color) {
        this.mainBackground = color;
    }

    public void setPlaceHolder(int resId) {
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).build();
    }

    public void setStatusColour(int color) {
        this.statusColour = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackColour(int color) {
        this.backColour = color;
    }

    public void setTitleColour(int color) {
        this.titleColour = color;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square cells: as tall as the column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final String url = photoList.get(position);
        ImageLoader.getInstance().displayImage(url, imageView, options);
        if (isClick) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFullScreen(url);
                }
            });
        }
        return imageView;
    }

    private void showFullScreen(String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mainBackground);
        titleBar.setPadding(24, 24, 24, 24);
        TextView back = new TextView(context);
        back.setText(backTitle);
        back.setTextColor(backColour);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColour);
        titleView.setTextSize(18);
        titleBar.addView(titleView);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        root.addView(titleBar);

        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(url, photo, options);
        root.addView(photo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        dialog.setContentView(root);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(statusColour);
        dialog.show();
    }
}
