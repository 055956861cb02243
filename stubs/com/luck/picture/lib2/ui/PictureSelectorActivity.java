/*
 * Stand-in for the picker screen of the picture selector module (com.luck.picture.lib2), which is not served. Own
 * code written from this app's callers: a grid of the device's pictures (newest first); the user ticks up to the
 * maximum (or taps one in single mode) and the paths come back as the String[] extra "all_path".
 */
package com.luck.picture.lib2.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib2.model.FunctionOptions;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PictureSelectorActivity extends Activity {

    public static final String EXTRA_OPTIONS = "function_options";
    public static final String EXTRA_ALL_PATH = "all_path";

    private FunctionOptions mOptions;
    private final List<String> mPaths = new ArrayList<>();
    private final Set<String> mSelected = new LinkedHashSet<>();
    private TextView mDoneView;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object options = getIntent().getSerializableExtra(EXTRA_OPTIONS);
        mOptions = options instanceof FunctionOptions ? (FunctionOptions) options : new FunctionOptions();
        for (LocalMedia media : mOptions.getSelectMedia()) {
            if (media.getPath() != null) {
                mSelected.add(media.getPath());
            }
        }
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF393A3E);
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = newBarText("取消");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(back);
        TextView title = newBarText("选择图片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDoneView = newBarText("");
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(new ArrayList<>(mSelected));
            }
        });
        bar.addView(mDoneView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(PictureSelectorActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(PictureSelectorActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(cell, cell));
                    CheckBox check = new CheckBox(PictureSelectorActivity.this);
                    check.setClickable(false);
                    frame.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                String path = mPaths.get(position);
                Glide.with(PictureSelectorActivity.this).load(new File(path)).into((ImageView) frame.getChildAt(0));
                CheckBox check = (CheckBox) frame.getChildAt(1);
                check.setVisibility(isSingle() ? View.GONE : View.VISIBLE);
                check.setChecked(mSelected.contains(path));
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(mPaths.get(position));
                    }
                });
                return frame;
            }
        };
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
        loadPictures();
    }

    private TextView newBarText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    private boolean isSingle() {
        return mOptions.getSelectMode() == FunctionOptions.MODE_SINGLE;
    }

    private void toggle(String path) {
        if (isSingle()) {
            List<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mOptions.getMaxSelectNum()) {
            mSelected.add(path);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDoneView.setText(isSingle() ? "" : "完成(" + mSelected.size() + "/" + mOptions.getMaxSelectNum() + ")");
    }

    private void finishWith(List<String> paths) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ALL_PATH, paths.toArray(new String[0]));
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadPictures() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                } catch (RuntimeException e) {
                    // no access to the pictures: the grid stays empty
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPaths.clear();
                        mPaths.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
