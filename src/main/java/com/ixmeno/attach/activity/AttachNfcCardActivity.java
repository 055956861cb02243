/*
 * Reads an NFC tag while this screen is in front, turns the first four bytes of its ID into a
 * decimal card number, shows it and copies it to the clipboard. onCreate runs setupNfc, which
 * builds the pending intent, filters and tech lists. onResume turns foreground dispatch on with
 * those values and onPause turns it off. A dispatched tag comes back through onNewIntent, which
 * stores the intent in currentIntent before readCardNumber reads the tag from it.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmeno.attach.R;

import java.util.HashMap;

import unnamed.LogUtil;
import unnamed.ToastUtil;

public class AttachNfcCardActivity extends Activity implements View.OnClickListener {

    public TextView cardNoText;
    public TextView startView;
    public NfcAdapter nfcAdapter;//用来操作nfc
    public IntentFilter[] intentFilters;//用于过滤
    public PendingIntent pendingIntent; //系统Intent
    public String[][] techLists;//用于过滤，系统

    public int pendingState = 0;

    //最近收到的NFC Intent
    public Intent currentIntent;


    /**
     * Gives lowercase hex, two characters per byte, e.g. {0x1A, (byte) 0xF0} gives "1af0"; null or
     * empty input returns null rather than "".
     */
    public static String byteToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null && data.length > 0) {
            char[] cTemp = new char[2];
            for (int i = 0; i < data.length; i++) {
                // The mask after >>> 4 drops the sign bits a negative byte gains when widened to
                // int, leaving only the high nibble.
                cTemp[0] = Character.forDigit((data[i] >>> 4) & 0x0F, 16);
                cTemp[1] = Character.forDigit(data[i] & 0x0F, 16);
                sb.append(cTemp);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * 把字节数组转成16进制字符串
     */
    public final String bytesToHex(byte[] bArray) {
        String[] mStrTable = {"0", "1", "2", "3", "4", "5", "6", "7", "8",
                "9", "A", "B", "C", "D", "E", "F"};
        String sTemp = "";
        for (int i = 0; i < bArray.length; i++) {
            // Uppercase counterpart of byteToString. Masking with 0xff keeps negative bytes in
            // 0..255, and an empty array returns "".
            int nTemp = bArray[i] & 0xff;
            sTemp = sTemp + mStrTable[(nTemp >> 4) & 0x0f];
            sTemp = sTemp + mStrTable[nTemp & 0x0f];
        }
        return sTemp;
    }



    public final void setupNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // SINGLE_TOP makes a tag sent to this running activity arrive in onNewIntent instead of
        // starting a new copy.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Setup an intent filter for all MIME based dispatches
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }
        intentFilters = new IntentFilter[]{
                ndef,
        };
        // A tag matches if it supports IsoDep or NfcA, because each inner array is a separate
        // alternative.
        techLists = new String[][]{
                new String[]{IsoDep.class.getName()},
                new String[]{NfcA.class.getName()}
        };
        LogUtil.debug(" mTechLists", NfcF.class.getName() + techLists.length);
        // With no adapter, or with NFC switched off, the screen closes after a toast; onResume and
        // onPause skip dispatch when nfcAdapter is null.
        if (nfcAdapter == null) {
            Toast.makeText(this, "设备不支持NFC！", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            Toast.makeText(this, "请在系统设置中先启用NFC功能！", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * 读取NFC卡中的卡号
     *
     * @return 返回当前的卡号
     */
    public final String readCardNumber() {
        HashMap<String, String> iccParamsMap = new HashMap<>();
        // Reads the tag from currentIntent, so onNewIntent must set that field first.
        Tag tagFromIntent = currentIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        /*
         * 获取标签ID
         */
        String tagBytes = bytesToHex(tagFromIntent.getId());
        // 前4个字节按小端顺序组成卡号
        StringBuilder sb = new StringBuilder();
        // Takes the first four ID bytes (eight hex characters) in reverse order, so the ID needs
        // at least four bytes. Example: ID 04 A1 B2 C3 gives "C3B2A104", which parses to
        // 3283263748; a long is used because values like this exceed the int range.
        sb.append(tagBytes.substring(6, 8));
        sb.append(tagBytes.substring(4, 6));
        sb.append(tagBytes.substring(2, 4));
        sb.append(tagBytes.substring(0, 2));

        String um = "";
        um = um + Long.parseLong(sb.toString(), 16);
        return um;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_fragment_nfc_card_layout);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        startView = (TextView) findViewById(R.id.tv_start);
        startView.setOnClickListener(this);
        setupNfc();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored before readCardNumber runs, because that method reads the tag from this field.
        currentIntent = intent;
        super.onNewIntent(intent);
        cardNoText.setText(readCardNumber());
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        LogUtil.printf("tagFromIntent", "tagFromIntent" + tagFromIntent);
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            LogUtil.debug("TECH_DISCOVERED", "NfcAdapter.ACTION_TECH_DISCOVERED");
        }

        ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Copies the same number that was just displayed.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", readCardNumber()));
        ToastUtil.show(this,"已复制到剪切板");
    }

    @Override
    public void onPause() {
        // 暂停当前activity上面的NFC拦截
        super.onPause();
        if (null != nfcAdapter) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume() 中扫描到NFC卡的时候，将系统的NFC分发到本应用中
        if (null != nfcAdapter) {
            // Foreground dispatch is active only while this screen is resumed and is turned off in
            // onPause, so tags scanned while it is not in front are not sent here.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start) {
            // The start button only clears the shown number; a read happens whenever a tag is
            // dispatched.
            cardNoText.setText("");
        }
    }

}
