/*
 * Lets the user pick an eye-protection tint and its strength, previews both on the screen's root
 * layout, and saves them to shared preferences for ProtectEyeUnBindService. initView reads the
 * stored mode, color and alpha and builds the list, and initData then adds the five color names
 * and wires the seek bar, so initView must run first. Picking a row calls selectColor, which swaps
 * the tint and resets the strength to 50. The confirm menu item checks the overlay permission on
 * API 23 and up before applyAndFinish saves the choice and starts, restarts or stops the service;
 * onDestroy may start it again when the user leaves.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.prilemex.user.R;
import com.prilemex.user.service.ProtectEyeUnBindService;

import java.util.ArrayList;

import unnamed.BaseToolbarActivity;
import unnamed.ColorChoiceAdapter;
import unnamed.PreferenceStore;

public class ProtectEyeActivity extends BaseToolbarActivity {
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public LinearLayout rootLayout ;
    public ListView listView;
    public SeekBar seekBar ;
    public ColorChoiceAdapter adapter;
    public ArrayList<String> colorNames ;
    /**
     * Mode read when the screen opened, set to 1 when white is confirmed. applyAndFinish writes 1
     * for white and 2 for any other color.
     */
    public int savedMode = 1;
    /**
     * Current tint as a hex string. It starts from the stored value and is replaced by
     * selectColor. Only the exact string "#ffffff" counts as the normal color in applyAndFinish.
     */
    public String colorHex = "#ffffff";
    /**
     * Current strength on the seek bar's 0–100 scale. It is applied directly as the drawable's
     * 0–255 alpha, so 100 gives about 39% opacity, not full.
     */
    public int alpha = 100;
    public boolean dirty = false;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_protect_eye_main;
    }

    @Override
    public String getToolbarTitle() {
        return "护眼设置界面";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {
        colorNames.add("正常色");
        colorNames.add("淡粉色");
        colorNames.add("淡绿色");
        colorNames.add("淡黄色");
        colorNames.add("暗黑色");
        seekBar.setProgress(alpha);
        seekBar.setMax(100);
        rootLayout.setBackgroundColor(Color.parseColor(colorHex));
        // mutate gives this background its own drawable state, so the alpha change affects only
        // this view.
        rootLayout.getBackground().mutate().setAlpha(alpha);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                // alpha follows every change, including the setProgress(50) from selectColor, so
                // applyAndFinish saves what the bar shows.
                alpha = progress;
                rootLayout.getBackground().mutate().setAlpha(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initView() {
        preferences = PreferenceStore.getPreferences(this);
        savedMode = preferences.getInt("protectEye", 1);
        colorHex = preferences.getString("protectEyeColor", "#ffffff");
        alpha = preferences.getInt("protectEyeColorAlpha", 100);
        editor = preferences.edit();
        listView = (ListView)findViewById(R.id.list_view);
        rootLayout = (LinearLayout)findViewById(R.id.ll_parent_main);
        seekBar =(SeekBar)findViewById(R.id.seek_bar);
        colorNames = new ArrayList<>();
        adapter = new ColorChoiceAdapter(this, colorNames, colorHex);
        listView.setAdapter(adapter);
        // A running service is stopped while this screen is open. applyAndFinish or onDestroy
        // starts it again, according to the chosen or stored mode.
        if(ProtectEyeUnBindService.isStarted) {
            stopService(new Intent(ProtectEyeActivity.this, ProtectEyeUnBindService.class));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectColor(position);
            }
        });
    }

    /**
     * 切换背景色, 透明度重置为50
     */
    public final void selectColor(int position) {
        // Positions 0 to 4 follow the order of colorNames in initData. Any other position keeps
        // the current color but still resets the strength.
        if(position == 0) {
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            colorHex = "#ffffff";
        }
        else if(position == 1) {
            rootLayout.setBackgroundColor(Color.parseColor("#f11599"));
            colorHex = "#f11599";
        }
        else if(position == 2) {
            rootLayout.setBackgroundColor(Color.parseColor("#0de951"));
            colorHex = "#0de951";

        }
        else if(position == 3) {
            rootLayout.setBackgroundColor(Color.parseColor("#ffec0d"));
            colorHex = "#ffec0d";
        }
        else if(position == 4) {
            rootLayout.setBackgroundColor(Color.parseColor("#646265"));
            colorHex = "#646265";
        }
        rootLayout.getBackground().mutate().setAlpha(50);
        // Moving the bar fires onProgressChanged, which sets alpha to 50. If the bar was already
        // at 50, alpha already holds 50.
        seekBar.setProgress(50);
        // A new adapter is built with the new colorHex and set on the list, so the rows are drawn
        // with the current choice.
        adapter = new ColorChoiceAdapter(this, colorNames, colorHex);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存设置, 启动或停止护眼服务后关闭界面
     */
    public final void applyAndFinish() {
        // White turns protection off: mode 1 is saved and the service is stopped. Any other color
        // saves mode 2 and either restarts a running service or starts a stopped one.
        if(colorHex.equals("#ffffff")) {
            editor.putInt("protectEye", 1);
            savedMode = 1;
            stopService(new Intent(ProtectEyeActivity.this, ProtectEyeUnBindService.class));
        }
        else if(ProtectEyeUnBindService.isStarted && !colorHex.equals("#ffffff")) {
            stopService(new Intent(ProtectEyeActivity.this,ProtectEyeUnBindService.class));
            startService(new Intent(ProtectEyeActivity.this, ProtectEyeUnBindService.class));
            editor.putInt("protectEye", 2);
        }
        else if(!(ProtectEyeUnBindService.isStarted)) {
            startService(new Intent(ProtectEyeActivity.this, ProtectEyeUnBindService.class));
            editor.putInt("protectEye", 2);
        }
        // Color and alpha are saved in every branch. commit writes synchronously, before finish
        // closes the screen.
        editor.putString("protectEyeColor", colorHex);
        editor.putInt("protectEyeColorAlpha", alpha);
        editor.commit();
        dirty = false;
        finish();
    }

    @Override
    public void dealloc() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code the confirm item uses for the overlay permission screen. A
        // denial only shows a toast; nothing is saved until the user confirms again.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(ProtectEyeActivity.this, "必须开启显示在其他应用最上层的权限，否则该功能无法使用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // On API 23 and up, the settings are applied only once the app may draw over other
                // apps. Otherwise the system overlay permission screen for this package opens, and
                // its result arrives in onActivityResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(ProtectEyeActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + ProtectEyeActivity.this.getPackageName()));

                        startActivityForResult(intent, 100);

                    }
                    else{
                        applyAndFinish();
                    }
                } else {
                    applyAndFinish();
                }
                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // savedMode is the value read on open, or 1 once white is confirmed. When it is not 1
        // and the service is not running, the service is started and that mode is written back.
        if(!(ProtectEyeUnBindService.isStarted) && savedMode !=1) {
            startService(new Intent(ProtectEyeActivity.this, ProtectEyeUnBindService.class));
            editor.putInt("protectEye", savedMode);
            editor.commit();
        }
        super.onDestroy();
    }
}
