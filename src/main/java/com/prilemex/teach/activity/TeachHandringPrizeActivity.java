/*
 * Lets a teacher find students nearby, by Bluetooth band scan or by NFC card, and passes each hit
 * to the hosted fragment. initData loads the loader animation, prepares NFC foreground-dispatch
 * settings and starts a scan 300 ms later. Scanner callbacks set the scanning flag, update the
 * toolbar and forward users through ScanCallback. Foreground dispatch is enabled in onResume and
 * disabled in onPause, so tags reach this instance through onNewIntent while it is in front. Each
 * tag id is turned into a decimal card number and sent through PathCallback.onPathResult.
 */
package com.prilemex.teach.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcF;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragmentActivity;
import unnamed.BluetoothScanner;
import unnamed.HandringPrizeFragment;
import unnamed.HexUtil;
import unnamed.LogUtil;
import unnamed.PathCallback;
import unnamed.ToolbarUtils;

public class TeachHandringPrizeActivity extends BaseFragmentActivity {

    private static final String TAG = LogUtil.buildTag(TeachHandringPrizeActivity.class);
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Together with techLists, these are passed unchanged to enableForegroundDispatch on every
     * resume.
     */
    private IntentFilter[] intentFilters;
    private String[][] techLists;
    /**
     * The most recent tag intent; readNfcId reads it, so it must be set before that call.
     */
    private Intent nfcIntent;

    private TextView handringText;
    private ImageView loadingView;
    private Animation rotateAnimation;
    /**
     * True only between the scanner's onScanStart and onScanFinished callbacks; it drives both the
     * re-entry guard and updateScanView.
     */
    private boolean scanning = false;

    /**
     * The last card number as a decimal string, or "" before any tag is read.
     */
    private String nfcId = "";

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(HandringPrizeFragment.class);
        return fragmentList;
    }

    @Override
    public void initData() {

        // Loaded before the first scan so updateScanView always has an animation to start.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.base_rotate);

        initNfc();

        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startScanHandring();
            }
        }, 300);
    }

    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // SINGLE_TOP makes a discovered tag come back as onNewIntent on this running instance
        // instead of starting a new activity.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }
        intentFilters = new IntentFilter[]{
                filter,
        };


        //如要扫描什么设备，就是注册什么设备
        techLists = new String[][]{
                new String[]{IsoDep.class.getName()},
                new String[]{NfcA.class.getName()}
        };

        LogUtil.debug(" mTechLists", NfcF.class.getName() + " " + techLists.length );

        // A missing or disabled NFC adapter is only logged; onResume skips dispatch when the
        // adapter is null, and scanning still works.
        if (nfcAdapter == null) {
            LogUtil.debug(TAG, "设备不支持NFC");
        } else if (!nfcAdapter.isEnabled()) {
            LogUtil.debug(TAG, "请在系统设置中先启用NFC功能");
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        // A non-empty "title" extra wins; the default passed to getString is never reached here,
        // because the check above already ensures a value.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("title"))) {
            return bundle.getString("title", "感知评价");
        }

        return "感知评价";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.teach_garden_item_detail_te_menu, menu);

        final MenuItem handringItem = menu.findItem(R.id.menu_item_handring);
        View actionBtn = handringItem.getActionView();
        handringText = (TextView) actionBtn.findViewById(R.id.tv_handring);
        loadingView = (ImageView) actionBtn.findViewById(R.id.iv_loading);

        handringText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanHandring();
            }
        });

        // On a light toolbar, the loader and the text switch to dark versions so they stay
        // visible.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            loadingView.setImageDrawable(getResources().getDrawable(R.drawable.base_loading_dark));
            handringText.setTextColor(Color.parseColor("#333333"));
        }
        
        // Applies the current flag at once, because a scan may already be running when the menu is
        // built.
        updateScanView();

        return true;
    }


    @Override
    public void onDestroy() {
        // Releases the scanner adapter before the activity is torn down.
        BluetoothScanner.releaseAdapter(getActivity());
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored first because readNfcId takes the tag from this field rather than from the
        // parameter.
        nfcIntent = intent;
        super.onNewIntent(intent);

        nfcId = readNfcId();

        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        String action = intent.getAction();
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            //在这里判断或者回调具体的
        }

        // The fragment receives the decimal card number built by readNfcId.
        if ( getFragment() instanceof PathCallback) {
            ((PathCallback) getFragment()).onPathResult(nfcId);
        }
    }

    //读取NFC卡ID
    private String readNfcId() {
        Map<Integer, String> cardDec = new HashMap<>();

        Tag tag = nfcIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        //卡的 id 的字符串表示
        String hexId = HexUtil.bytesToHex(tag.getId());

        // Reverses the first four bytes of the tag id, reading the hex as two digits per byte; for
        // bytes 01 02 03 04, "01020304" becomes "04030201". The hex string needs at least 8
        // characters.
        String id2 = hexId.substring(6, 8) + hexId.substring(4, 6) + hexId.substring(2, 4) + hexId.substring(0, 2);
        // Eight hex digits fit a long, so no overflow; "04030201" parses to 67305985.
        Long cardNumber = Long.parseLong(id2, 16);

        // Returns the number as a decimal string, for example "67305985".
        hexId = "" + cardNumber;

        return hexId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            //配置后此应用获得优先权
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }

        // After initialisation, returning to the screen starts a new scan; the scanning guard
        // ignores it if one is already running.
        if (isFinishInit) {
            startScanHandring();
        }

    }

    @Override
    public void onPause() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    /**
     * 开始扫描手环
     */
    public void startScanHandring() {
        LogUtil.debug("kim", "startScanHandring");
        // Prevents a second scan while callbacks report one running; the flag is set only when
        // onScanStart fires.
        if (scanning) {
            return;
        }

        // Scanner counters are cleared before every run.
        BluetoothScanner.resetCounters();

        BluetoothScanner.startDiscoveryWithCallback(this, 0L, 300.0,
                3,
                new BluetoothScanner.ScanListener() {

                    @Override
                    public void onScanStart() {
                        scanning = true;
                        updateScanView();

                        if (getFragment() instanceof ScanCallback) {
                            ((ScanCallback) getFragment()).onScanStarted();
                        }

                    }

                    @Override
                    public void onUserMatched(UserInfoBean user, double distance) {

                    }

                    @Override
                    public void onUserFound(UserInfoBean user, double distance) {
                        // Null results are dropped before reaching the fragment.
                        if (user == null) return;

                        if (getFragment() instanceof ScanCallback) {
                            ((ScanCallback) getFragment()).onUserScanned(user);
                        }
                    }

                    @Override
                    public void onScanFinished() {
                        // Clearing the flag lets the next tap or resume start a fresh scan.
                        scanning = false;
                        updateScanView();
                    }
                });
    }

    private void updateScanView() {
        // Both views exist only after onCreateOptionsMenu, so earlier calls are ignored and
        // applied when the menu is built.
        if (handringText == null || loadingView == null) return;

        if (!scanning) {
            handringText.setVisibility(View.VISIBLE);
            handringText.setText("感知");
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }else {
            handringText.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation(rotateAnimation);
        }
    }



    //-------------------------------------------------------------------
    public interface ScanCallback {
        /**
         * Called once for each non-null user reported during a scan.
         */
        void onUserScanned(UserInfoBean bean);
        void onScanStarted();
    }


}
