/*
 * Picks pictures and hands them to GalleryFinal's stored callback. The gallery modes build a
 * three-column grid in code from image files found by walking the public Pictures folder, newest
 * first. Camera mode has the camera app write into a new media store entry. Unlike the library's
 * chooser, which lists photos from the media store and offers a folder switcher, this one sees no
 * pictures outside that folder and has no folder choice.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for GalleryFinal 1.4's picture chooser (not served); needs a manifest entry.
 * In gallery mode it shows the pictures under the device's picture folder
 * (Environment.DIRECTORY_PICTURES), newest first, in a grid built in code: a tap picks one
 * picture (single mode) or toggles it up to the limit, and the done button hands the chosen ones
 * back (multi mode). In camera mode it has the camera app write a new picture through the media
 * store and hands that back. Results go to the callback given to GalleryFinal.
 */
public class PhotoSelectActivity extends Activity {

    static final String EXTRA_MODE = "mode";
    static final int MODE_SINGLE = 0;
    static final int MODE_MULTI = 1;
    static final int MODE_CAMERA = 2;

    private static final int REQUEST_CAMERA = 1;
    private static final String STATE_CAMERA_URI = "cameraUri";

    private final List<String> pictures = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private Uri cameraUri;
    private Button doneButton;
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        if (mode == MODE_CAMERA) {
            if (savedInstanceState == null) {
                takePicture();
            } else {
                cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            }
            return;
        }
        showChooser(mode == MODE_MULTI);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryFinal.getCoreConfig().getImageLoader().clearMemoryCache();
    }

    private void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            GalleryFinal.deliverFailure("无法保存照片");
            finish();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String path = null;
            Cursor cursor = getContentResolver().query(cameraUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            if (path != null) {
                List<String> taken = new ArrayList<>();
                taken.add(path);
                deliver(taken);
            } else {
                GalleryFinal.deliverFailure("无法读取照片");
            }
        } else {
            // Nothing was taken: drop the empty media store entry.
            getContentResolver().delete(cameraUri, null, null);
        }
        finish();
    }

    private void showChooser(final boolean multi) {
        ThemeConfig theme = GalleryFinal.getCoreConfig().getThemeConfig();
        maxSize = multi ? GalleryFinal.getFunctionConfig().getMutiSelectMaxSize() : 1;
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(pictures, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(theme.getTitleBarBgColor());
        titleBar.setPadding(24, 16, 24, 16);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (multi) {
            doneButton = new Button(this);
            doneButton.setTextColor(Color.WHITE);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(theme.getFabPressedColor()));
            background.addState(new int[0], new ColorDrawable(theme.getFabNornalColor()));
            doneButton.setBackground(background);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosen.isEmpty()) {
                        Toast.makeText(PhotoSelectActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    deliver(chosen);
                    finish();
                }
            });
            titleBar.addView(doneButton);
            updateDoneButton();
        }
        root.addView(titleBar);

        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        final int selectedColor = theme.getCheckSelectedColor();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView imageView = convertView instanceof GFImageView
                        ? (GFImageView) convertView : new GFImageView(PhotoSelectActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                imageView.setScaleType(GFImageView.ScaleType.CENTER_CROP);
                String path = pictures.get(position);
                boolean isChosen = chosen.contains(path);
                imageView.setPadding(isChosen ? 8 : 0, isChosen ? 8 : 0, isChosen ? 8 : 0, isChosen ? 8 : 0);
                imageView.setBackgroundColor(isChosen ? selectedColor : Color.TRANSPARENT);
                GalleryFinal.getCoreConfig().getImageLoader().displayImage(PhotoSelectActivity.this, path,
                        imageView, new ColorDrawable(Color.LTGRAY), cellSize, cellSize);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pictures.get(position);
                // Single mode hands the tapped picture back at once. The library can instead open
                // its edit or crop screen when the FunctionConfig enables them, and this stub
                // never takes that step.
                if (!multi) {
                    chosen.add(path);
                    deliver(chosen);
                    finish();
                    return;
                }
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < maxSize) {
                    chosen.add(path);
                } else {
                    Toast.makeText(PhotoSelectActivity.this, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateDoneButton();
                adapter.notifyDataSetChanged();
            }
        });
        PauseOnScrollListener pauseOnScrollListener = GalleryFinal.getCoreConfig().getPauseOnScrollListener();
        if (pauseOnScrollListener != null) {
            grid.setOnScrollListener(pauseOnScrollListener);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        grid.setEmptyView(empty);

        setContentView(root);
    }

    private void collectPictures(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectPictures(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                pictures.add(file.getAbsolutePath());
            }
        }
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + chosen.size() + "/" + maxSize + ")");
    }

    private void deliver(List<String> paths) {
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(path);
            photos.add(photo);
        }
        GalleryFinal.deliverSuccess(photos);
    }
}
