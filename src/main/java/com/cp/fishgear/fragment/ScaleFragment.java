/*
 * Shows live readings from a Bluetooth scale, converts them between KG, OZ, JIN and LB, and keeps
 * a stored list of saved weights with today's and cumulative totals. initData registers
 * mBluetoothCallback with BleManger, sets up the pull-down panel and the hidden unit spinner, and
 * loads stored records from PreferencesUtil to sum the totals in grams. Each 7-byte notification
 * is split three ways: unit() reads the unit code, unit_type() reads the status flags, and bytes 5
 * and 6 give the raw count. showdata() then formats that count with the decimal places and unit
 * those methods left in shared fields. Tapping the unit button cycles the display unit, and
 * tapping add stores the current locked reading in grams. A lost link opens a confirm dialog
 * unless the user left through the back arrow.
 */
package com.cp.fishgear.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cp.blelibrary.BleManger;
import com.cp.blelibrary.Interface.BluetoothCallback;
import com.cp.blelibrary.Logger;
import com.cp.blelibrary.ToastUtils;
import com.cp.blelibrary.dialog.Device_DialogAdpater;
import com.cp.fishgear.R;
import com.cp.fishgear.adapter.Scal_Scroll_Adpater;
import com.cp.fishgear.base.BaseSwipeBackFragment;
import com.cp.fishgear.bean.CpResponse;
import com.cp.fishgear.bean.Scal_Data;
import com.cp.fishgear.bean.Scal_Loca_Data;
import com.cp.fishgear.callback.JsonCallback;
import com.cp.fishgear.config.Contents;
import com.cp.fishgear.config.ResponseCode;
import com.cp.fishgear.fragment.user.More_HistoryFragment;
import com.cp.fishgear.utils.Convert;
import com.cp.fishgear.utils.PreferencesUtil;
import com.cp.fishgear.utils.ScreenUtil;
import com.cp.fishgear.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tortetec.util.Util;
import com.yinglan.scrolllayout.ScrollLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScaleFragment extends BaseSwipeBackFragment {


    String TAG = ScaleFragment.class.getSimpleName();

    @BindView(R.id.ic_left)
    ImageView mIcLeft;
    @BindView(R.id.text_foot)
    ImageView mTextFoot;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.scal_data)
    ImageView mScalData;
    @BindView(R.id.data_number)
    TextView mDataNumber;
    @BindView(R.id.unit)
    TextView mUnit;
    @BindView(R.id.lock)
    TextView mLock;
    @BindView(R.id.peel)
    TextView mPeel;
    @BindView(R.id.battery)
    TextView mBattery;
    @BindView(R.id.total_data)
    TextView mTotalData;
    @BindView(R.id.total_data_unit)
    TextView mTotalDataUnit;
    @BindView(R.id.today_data)
    TextView mTodayData;
    @BindView(R.id.today_data_unit)
    TextView mTodayDataUnit;
    @BindView(R.id.online_device)
    TextView mOnlineDevice;
    @BindView(R.id.addrstr)
    TextView mAddrstr;
    @BindView(R.id.more_data)
    TextView mMoreData;
    @BindView(R.id.recyclerview_data)
    RecyclerView mRecyclerviewData;
    @BindView(R.id.add_data)
    TextView mAddData;
    @BindView(R.id.scal_0)
    ImageView mScal0;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollDownLayout;
    private Device_DialogAdpater mDevice_dialogAdpater;
    private ImageView mDevice_refresh;
    private TextView mDevice_connect;
    /**
     * Display-unit choices shared by the hidden spinner and the unit button. Index 0 is not a unit
     * name, so no converter case matches it and each converter returns the value unchanged.
     */
    String[] mItems = new String[]{"默认", "KG", "OZ", "JIN", "LB"};
    /**
     * State of the unit button's cycle. On a tap, 0 shows KG, 1 shows OZ, 2 shows JIN and 3 shows
     * LB, and each tap also moves switch_id to the next state.
     */
    private int switch_id = 0;
    /**
     * The unit the reading is converted to for display; unit_name below holds the unit the scale
     * itself reports.
     */
    private String SelectedItem = mItems[switch_id];
    /**
     * Records loaded from preferences plus those saved on this screen, with weights in grams. The
     * whole list is written back on each save.
     */
    private List<Scal_Loca_Data> mLoca_data = new ArrayList<>();
    /**
     * Running totals in grams. They are shown divided by 1000 with one decimal place.
     */
    private double todaytotal = 0;
    private double cumulative_total = 0;

    public static ScaleFragment newInstance() {
        Bundle args = new Bundle();
        ScaleFragment fragment = new ScaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scal_fragment, container, false);
        // The @BindView fields are filled from the inflated view here, before it is wrapped for
        // swipe-back.
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    private Dialog mDialog;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The pull-down panel stays hidden even though initData still configures its offsets and
        // listener.
        mScrollDownLayout.setVisibility(View.GONE);

    }

    /**
     * Fades the panel background as it is pulled; the other two scroll events are ignored.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int top) {

        }

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Negative progress leaves the alpha as it is. Otherwise the background goes from
            // opaque at progress 0 to clear at progress 1; e.g. 0.5 gives 255 - 127 = 128, and
            // values above 1 are clamped so the alpha cannot drop below 0.
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                mScrollDownLayout.getBackground().setAlpha(255 - (int) precent);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {

        }
    };
    private Scal_Scroll_Adpater mScroll_adpater;

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        mTitleText.setVisibility(View.GONE);
        mIcLeft.setImageResource(R.mipmap.icon_return);
        // Offsets come from the screen height. On a 2000-pixel screen half_height is 1000, the
        // minimum offset 500 and the maximum 1000.
        int half_height = (int) (ScreenUtil.getScreenHeight(_mActivity) * 0.5);
        Logger.i(TAG, "ScreenHeight:" + half_height);
        mScrollDownLayout.setMinOffset(half_height / 2);
        mScrollDownLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(_mActivity) * 0.5));
        // half_height / 3 is passed through dip2px, so it is scaled as a dp value; 1000 gives 333
        // before scaling.
        mScrollDownLayout.setExitOffset(ScreenUtil.dip2px(_mActivity, half_height / 3));
        mScrollDownLayout.setIsSupportExit(true);
        mScrollDownLayout.setAllowHorizontalScroll(true);
        mScrollDownLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        mScrollDownLayout.setToExit();
        mScrollDownLayout.getBackground().setAlpha(0);

        // Registers mBluetoothCallback with BleManger; from here on, scale notifications drive the
        // reading shown on this screen.
        InitData();

        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(_mActivity, R.layout.simple_spinner_item, mItems);
        //绑定 Adapter到控件
        _Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(_Adapter);

        // The spinner is hidden; the scal_0 button writes the same SelectedItem field this
        // listener writes.
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                Logger.i(TAG, "onItemSelected:" + mItems[position] + "--position:" + position);
                SelectedItem = mItems[position];

                // Position 0 is not a unit, so choosing it changes SelectedItem without
                // relabelling the unit text.
                if (position > 0) {
                    mUnit.setText(SelectedItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Until the first reading gives showdata a device unit, SelectedItem is mItems[0], which
        // matches no converter case.
        SelectedItem = mItems[switch_id];
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerviewData.setLayoutManager(layoutManager);

        //设置适配器
        mScroll_adpater = new Scal_Scroll_Adpater(_mActivity);
        mRecyclerviewData.setAdapter(mScroll_adpater);

        // A null result from storage counts as no records. The list is cleared first, so it holds
        // only what was loaded.
        List<Scal_Loca_Data> loca_data = PreferencesUtil.getLoca_Data();

        mLoca_data.clear();
        if (loca_data != null) {
            mLoca_data.addAll(loca_data);
        }

        // A record counts toward today when its formatted date string equals today's. A record
        // saved earlier today adds its grams to both totals; one from yesterday adds only to the
        // cumulative total.
        String toDates = Util.getDates(System.currentTimeMillis());
        String getTime = "";

        // Weights are added onto the field values, which start at 0.
        for (int i = 0; i < mLoca_data.size(); i++) {//总的
            double weight = mLoca_data.get(i).getWeight();
            cumulative_total = cumulative_total + weight;

            getTime = Util.getDates(mLoca_data.get(i).getTime());
            int compareTo = getTime.compareTo(toDates);
            if (compareTo == 0) {
                todaytotal = todaytotal + weight;
            }
            Logger.i(TAG, "getTime:" + getTime + "--compareTo-:" + compareTo);

        }

        // Stored weights are grams, so dividing by 1000 gives kilograms; 12340 g is shown as 12.3.
        double cumulative_kg = cumulative_total / 1000;

        double today_kg = todaytotal / 1000;
        DecimalFormat df = new DecimalFormat("0.0");
        String total_kg = df.format(new BigDecimal(cumulative_kg));
        String today_kgs = df.format(new BigDecimal(today_kg));

        mTotalData.setText(total_kg);
        mTodayData.setText(today_kgs);
        mScroll_adpater.setData(mLoca_data);
        Logger.i(TAG, "cumulative_kg:" + cumulative_kg + "----mLoca_data:" + mLoca_data.size());
    }

    private void InitData() {
        // onBackPressedSupport later passes null to the same setter when leaving this screen.
        BleManger.setBluetoothCallback(mBluetoothCallback);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Unregisters the scale callback before the normal back handling runs.
        BleManger.setBluetoothCallback(null);

        return super.onBackPressedSupport();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnects through BleManger whenever the view is destroyed, whichever way the screen
        // was left.
        BleManger.disConnectAll();
    }


    @OnClick({R.id.ic_left, R.id.save, R.id.scal_0, R.id.scal_data, R.id.add_data, R.id.more_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_left:
                // isBack is set before the disconnect below, so the disConnect callback it may
                // trigger skips the dialog.
                isBack = true;
                _mActivity.onBackPressedSupport();
                BleManger.disConnectAll();
                break;
            case R.id.more_data:
                start(More_HistoryFragment.newInstance());
                break;
            case R.id.scal_0:

                // Marks the unit as chosen by the user, so showdata keeps this label instead of
                // the scale's unit until the scale reports a different unit.
                isSwitchUnit = true;
                // The cycle runs KG, OZ, JIN, LB and back to KG. With switch_id 3 a tap shows LB
                // and sets switch_id to 0, so the next tap shows KG.
                switch (switch_id) {
                    case 0:
                        SelectedItem = "KG";
                        switch_id = 1;
                        break;
                    case 1:
                        SelectedItem = "OZ";
                        switch_id = 2;
                        break;
                    case 2:
                        SelectedItem = "JIN";
                        switch_id = 3;
                        break;
                    case 3:
                        SelectedItem = "LB";
                        switch_id = 0;
                        break;
                    default:
                        break;
                }
                mUnit.setText(SelectedItem);
                // Redraws the last raw count in the new unit at once. The notification path
                // redraws only when the count itself changes, so without this the number would not
                // update.
                showdata(mCorrect);

                break;
            case R.id.add_data:

                // Only a reading whose status byte set isLock can be saved; otherwise a toast
                // appears and nothing is stored.
                if (!isLock) {
                    ToastUtils.longToast(_mActivity, R.string.been_locked);
                    return;
                }

                // The raw count is scaled by its decimal places and converted from the scale's
                // unit to grams. Count 1234 with point 2 in KG is 12.34 kg, stored as 12340 g; in
                // LB it would be about 5597 g.
                double unit_matrix_g = Unit_matrix_G(mCorrect / Math.pow(10, point), unit_name);
                Logger.i(TAG, "unit_matrix_g-:" + unit_matrix_g);
                // Zero or negative results, the minus flag included, are not stored.
                if (unit_matrix_g <= 0 || unit_minus.equals("-")) {
                    return;
                }
                // Each record holds the save time in epoch milliseconds and the weight in grams.
                Scal_Loca_Data _loca_data = new Scal_Loca_Data();
                long currentTimeMillis = System.currentTimeMillis();
                _loca_data.setTime(currentTimeMillis);
                _loca_data.setWeight(unit_matrix_g);

                mLoca_data.add(_loca_data);
                // The whole list, old records included, is written back as one JSON string.
                String json_data = Convert.toJson(mLoca_data);
                PreferencesUtil.putLoca_Data(json_data);
                // The new record is today's, so both totals and the list show it at once.
                cumulative_total = cumulative_total + unit_matrix_g;
                todaytotal = todaytotal + unit_matrix_g;
                // Same display rule as initData: grams divided by 1000, one decimal place.
                DecimalFormat df = new DecimalFormat("0.0");
                mTotalData.setText(df.format(new BigDecimal(cumulative_total / 1000)));
                mTodayData.setText(df.format(new BigDecimal(todaytotal / 1000)));
                mScroll_adpater.setData(mLoca_data);
                break;
            default:
                break;
        }
    }

    /**
     * True after the user taps the unit button; showdata resets it when the scale reports a new
     * unit.
     */
    private boolean isSwitchUnit = false;

    /**
     * Set only by the back arrow, so disConnect can tell a user-initiated exit from a lost link.
     */
    private boolean isBack = false;

    /**
     * Receives scale events from BleManger; only notifications and disconnects are acted on.
     */
    BluetoothCallback mBluetoothCallback = new BluetoothCallback() {
        @Override
        public void onBleNotifyData(BluetoothGatt gatt, byte[] bytes) {
            String data = Utils.integerToHexString(bytes[1] & 0xFF);
            Logger.i(TAG, "onBleNotifyDatabytes:" + bytes.length);
            // Only 7-byte packets are parsed: byte 3 is the unit code, byte 4 the status flags,
            // and bytes 5 and 6 the raw count. Other lengths are only logged.
            if (bytes.length == 7) {
                unit(bytes[3] & 0xFF);
                unit_type(bytes[4] & 0xFF);
                int _byte5 = bytes[5] & 0xFF;
                int _byte6 = bytes[6] & 0xFF;
                // The two bytes are written as hex text, joined, and parsed back in base 16. For
                // example 0x04 and 0xD2, written as 04 and D2, give 04D2 = 1234.
                data = Utils.integerToHexString(_byte5) + Utils.integerToHexString(_byte6);
                mCorrect = Integer.parseInt(data, 16);
                int _data = Integer.parseInt("ff11", 16);

                // unit() and unit_type() run on every packet, and the indicators change at once.
                // The number and unit text wait for a new count or a tap on the unit button.
                if (defaultCorrect != mCorrect) {
                    defaultCorrect = mCorrect;
                    showdata(mCorrect);
                }

                Logger.i(TAG, "onBleNotifyDatabytes.length-:" + bytes.length + "----data--:" + data + "--s2--ff11--mCorrects-:" + _data + "---" + mCorrect + "--test--:--point-:" + point + "--unit:" + Utils.integerToHexString(bytes[3]));

            }
            Logger.i(TAG, "onBleNotifyDatabytes:" + bytes.length);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

        }

        @Override
        public void onConnect() {

        }

        @Override
        public void disConnect() {
            // A link lost after the back arrow was pressed shows no dialog; any other disconnect
            // asks the user to confirm and leave.
            if (!isBack) {
                disconect();
            }
        }

        @Override
        public void onError() {

        }
    };
    /**
     * Last raw count from bytes 5 and 6, before decimal places are applied.
     */
    private int mCorrect;
    /**
     * Last count passed to showdata. It starts at 0, so a first reading of exactly 0 is not drawn.
     */
    private double defaultCorrect = 0;
    private String UUID = "";

    /**
     * When false, message 6 shows no connection-failed toast and leaves mDialog open.
     */
    private boolean isCancel = true;
    private static final int SCAN_BLE_TIME = 500;
    private static final int SCAN_BLE = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment. SCAN_BLE starts a BLE scan
     * and message 6 reports a failed connection. Returning false lets Handler's own handleMessage
     * run as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_BLE:
                    BleManger.StartScanBle();

                    break;
                case 6:
                    if (isCancel) {
                        ToastUtils.longToast(_mActivity, R.string.connection_failed);
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Decimal places in the raw count, 0 to 3, set by unit().
     */
    private int point = 0;
    /**
     * Unit the scale reports; KG until the first packet says otherwise.
     */
    private String unit_name = "KG";
    /**
     * Sign shown before the number: "-" when negative, otherwise a space once a status byte has
     * arrived.
     */
    private String unit_minus = "";
    /**
     * Set from the status byte's lock flag; add_data saves only while it is true.
     */
    private boolean isLock = false;
    /**
     * Last device unit showdata acted on. Starting empty makes the first reading reset
     * SelectedItem to the scale's unit.
     */
    private String defaultUnit_name = "";

//    KG	kg
//    LB	磅
//    OZ	盎司
//    JIN	斤

    /**
     * Maps the unit byte to the unit name and the number of decimal places.
     *
     * @param unitByte
     */
    private void unit(int unitByte) {
        // The high nibble picks the unit (0x10 KG, 0x20 OZ, 0x40 JIN, 0x80 LB). The low nibble 0,
        // 1, 2 or 4 gives 0 to 3 decimal places, so 0x22 is OZ with two. Codes not listed leave
        // point and unit_name as they were.
        switch (unitByte) {
            case 0x10:
                point = 0;
                unit_name = "KG";
                break;
            case 0x11:
                point = 1;
                unit_name = "KG";
                break;
            case 0x12:
                point = 2;
                unit_name = "KG";
                break;
            case 0x14:
                point = 3;
                unit_name = "KG";
                break;
            case 0x20:
                point = 0;
                unit_name = "OZ";
                break;
            case 0x21:
                point = 1;
                unit_name = "OZ";
                break;
            case 0x22:
                point = 2;
                unit_name = "OZ";
                break;
            case 0x24:
                point = 3;
                unit_name = "OZ";
                break;
            case 0x40:
                point = 0;
                unit_name = "JIN";
                break;
            case 0x41:
                point = 1;
                unit_name = "JIN";
                break;
            case 0x42:
                point = 2;
                unit_name = "JIN";
                break;
            case 0x44:
                point = 3;
                unit_name = "JIN";
                break;
            case 0x80:
                point = 0;
                unit_name = "LB";
                break;
            case 0x81:
                point = 1;
                unit_name = "LB";
                break;
            case 0x82:
                point = 2;
                unit_name = "LB";
                break;
            case 0x84:
                point = 3;
                unit_name = "LB";
                break;
        }
    }

    /**
     * Applies the status byte: minus sign, tare, lock and battery indicators.
     *
     * @param statusByte
     */
    public void unit_type(int statusByte) {
        // Everything is reset before the switch. A code above 0x0f therefore leaves the sign
        // blank, all three indicators hidden and isLock false.
        unit_minus = " ";
        mPeel.setVisibility(View.INVISIBLE);
        mLock.setVisibility(View.INVISIBLE);
        mBattery.setVisibility(View.INVISIBLE);
        isLock = false;
        // The cases cover every combination of four flags: 0x01 negative, 0x02 tare, 0x04 lock and
        // 0x08 battery. For example, 0x0d is negative, locked and low battery.
        switch (statusByte) {
            case 0x00:
                break;
            case 0x01:
                unit_minus = "-";
                break;
            case 0x02:
                mPeel.setVisibility(View.VISIBLE);
                break;
            case 0x03:
                unit_minus = "-";
                mPeel.setVisibility(View.VISIBLE);
                break;
            case 0x04:
                isLock = true;
                mLock.setVisibility(View.VISIBLE);
                break;
            case 0x05:
                unit_minus = "-";
                mLock.setVisibility(View.VISIBLE);
                isLock = true;
                break;
            case 0x06:
                mPeel.setVisibility(View.VISIBLE);
                mLock.setVisibility(View.VISIBLE);
                isLock = true;
                break;
            case 0x07:
                unit_minus = "-";
                mPeel.setVisibility(View.VISIBLE);
                mLock.setVisibility(View.VISIBLE);
                isLock = true;
                break;
            case 0x08:
                mBattery.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x09:
                unit_minus = "-";
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0a:
                mPeel.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0b:
                unit_minus = "-";
                mPeel.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0c:
                isLock = true;
                mLock.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0d:
                unit_minus = "-";
                isLock = true;
                mLock.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0e:
                mPeel.setVisibility(View.VISIBLE);
                isLock = true;
                mLock.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
            case 0x0f:
                unit_minus = "-";
                mPeel.setVisibility(View.VISIBLE);
                isLock = true;
                mLock.setVisibility(View.VISIBLE);
                mBattery.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Turns a raw count into the shown text: it applies decimal places, syncs unit state, converts
     * to SelectedItem, then formats with the sign.
     */
    private void showdata(int mCorrect) {
        String _data = String.valueOf(mCorrect);
        if (_data.length() == 6) {
            int len = _data.length();
            for (int i = len; i < 6; i++) {
                _data = "0" + _data;
            }
        }
        if (_data.length() == 5) {
            int len = _data.length();
            for (int i = len; i < 5; i++) {
                _data = "0" + _data;
            }
        }


        // Counts shorter than four digits get leading zeros, so the decimal point can always be
        // inserted. 5 becomes 0005, which with point 3 reads 0.005.
        if (_data.length() < 4) {
            int len = _data.length();
            for (int i = len; i < 4; i++) {
                _data = "0" + _data;
            }
        }

        Logger.i(TAG, "showdata-test-:" + _data + "---mCorrect-:" + mCorrect + "---1--:" + SelectedItem);

        StringBuilder builder = new StringBuilder(_data);
        // The point goes point digits from the right: 1234 with point 2 becomes 12.34. With point
        // 0 the count is used as a whole number.
        if (point > 0) {
            if (builder.length() > point) {
                builder.insert(_data.length() - point, ".");
            }
        }

        double data_number = Double.valueOf(builder.toString());
        double _data_number;
        Logger.i(TAG, "showdata--:" + data_number + "----:" + builder + "--SelectedItem---2:" + SelectedItem + "isSwitchUnit-:" + isSwitchUnit + "--unit_name-:" + unit_name);

        // The scale's unit is shown only while the user has not picked one with the unit button.
        if (!isSwitchUnit) {
            mUnit.setText(unit_name);
        }
        // On the first reading, or when the scale changes unit, the user's choice is dropped and
        // the display follows the scale. switch_id is set so the next tap moves to the unit after
        // the scale's in the KG, OZ, JIN, LB cycle; for LB it is 0, so the next tap gives KG.
        if (!defaultUnit_name.equals(unit_name)) {
            defaultUnit_name = unit_name;

            isSwitchUnit = false;
            SelectedItem = defaultUnit_name;//默认单位
            switch (defaultUnit_name) {
                case "KG":
                    switch_id = 1;
                    break;
                case "LB":
                    switch_id = 0;
                    break;
                case "OZ":
                    switch_id = 2;
                    break;
                case "JIN":
                    switch_id = 3;
                    break;
            }

        }

        // The converter is chosen by the unit the count is in and is given the unit to show. An
        // unknown scale unit leaves the number unconverted.
        switch (unit_name) {
            case "KG":
                _data_number = Unit_matrix_KG(data_number, SelectedItem);
                break;
            case "LB":
                _data_number = Unit_matrix_LB(data_number, SelectedItem);
                break;
            case "OZ":
                _data_number = Unit_matrix_OZ(data_number, SelectedItem);
                break;
            case "JIN":
                _data_number = Unit_matrix_JIN(data_number, SelectedItem);
                break;
            default:
                _data_number = data_number;
                break;
        }

        // Three decimals when either unit is KG, two otherwise. 12.34 kg shown in LB is 27.20504
        // and prints as 27.205, while 10 LB shown in OZ prints as 160.00.
        String format = "0.00";
        if (unit_name.contains("KG") || SelectedItem.contains("KG")) {
            format = "0.000";
        } else {
            format = "0.00";
        }
        DecimalFormat df = new DecimalFormat(format);
        String result = df.format(new BigDecimal(_data_number));
        // The sign comes first, then a space, so a negative reading looks like "- 0.250" and a
        // positive one like "  0.250".
        mDataNumber.setText(unit_minus + " " + result);
    }

    //1千克（kg）=1000克（g）1斤=0.5千克（J）1盎司（OZ）=0.0625磅（LB）1盎司（OZ）=28.3495克（g）

    public double Unit_matrix_KG(double data_number, String toUnit) {
        //OZ,KG,  JIN,  LB
        double _data_number = 0;
        // Converts kilograms using 1 kg = 2 jin, about 35.27 oz and 2.2046 lb, so 1.5 kg gives 3
        // jin. A KG or unrecognised target returns the value unchanged.
        switch (toUnit) {
            case "OZ":
                _data_number = 35.2739619 * data_number;
                break;
            case "KG":
                return data_number;
            case "JIN":
                _data_number = 2 * data_number;
                break;
            case "LB":
                _data_number = 2.2046226 * data_number;
                break;
            default:
                return data_number;
        }

        return _data_number;
    }

    public double Unit_matrix_OZ(double data_number, String toUnit) {
        //JIN,OZ,  KG,  LB
        double _data_number = 0;
        // Converts ounces using 1 oz = 0.0625 lb, 0.0283495 kg and 0.056699 jin, so 16 oz gives 1
        // lb. An OZ or unknown target returns the input.
        switch (toUnit) {
            case "JIN":
                _data_number = 0.056699 * data_number;

                break;
            case "OZ":
                return data_number;
            case "KG":
                _data_number = 0.0283495 * data_number;
                break;
            case "LB":
                _data_number = 0.0625 * data_number;
                break;
            default:
                return data_number;
        }

        return _data_number;
    }

    public double Unit_matrix_JIN(double data_number, String toUnit) {
        //JIN,OZ,  KG,  LB
        double _data_number = 0;
        // Converts jin using 1 jin = 0.5 kg, about 17.64 oz and 1.1023 lb, so 4 jin gives 2 kg. A
        // JIN or unknown target returns the input.
        switch (toUnit) {
            case "JIN":
                return data_number;
            case "OZ":
                _data_number = 17.636981 * data_number;

                break;
            case "KG":
                _data_number = 0.5 * data_number;
                break;
            case "LB":
                _data_number = 1.1023113 * data_number;
                break;
            default:
                return data_number;
        }

        return _data_number;
    }

    public double Unit_matrix_LB(double data_number, String toUnit) {
        //JIN,OZ,  KG,  LB
        double _data_number = 0;
        // Converts pounds using 1 lb = 16 oz, 0.4535924 kg and 0.9071847 jin, so 10 lb gives 160
        // oz. An LB or unknown target returns the input.
        switch (toUnit) {
            case "JIN":
                _data_number = 0.9071847 * data_number;

                break;
            case "OZ":
                _data_number = 16 * data_number;

                break;
            case "KG":
                _data_number = 0.4535924 * data_number;
                break;
            case "LB":
                return data_number;
            default:
                return data_number;
        }

        return _data_number;
    }


    public double Unit_matrix_G(double data_number, String toUnit) {
        //OZ,KG,  JIN,  LB
        double _data_number = 0;
        // Unlike the other converters, the second argument here is the unit the value is in, and
        // the result is grams. KG multiplies by 1000, JIN by 500, OZ by about 28.35 and LB by
        // about 453.59; any other unit returns the value unchanged.
        switch (toUnit) {
            case "OZ":
                _data_number = 28.3495231 * data_number;
                break;

            case "JIN":
                _data_number = 500 * data_number;
                break;
            case "KG":
                _data_number = 1000 * data_number;
                break;
            case "LB":
                _data_number = 453.59237 * data_number;
                break;
            default:
                return data_number;
        }

        return _data_number;
    }


    private void Add_Data(double data_number) {

        // Sends one weight to the server with the saved token and user id as query parameters.
        // tag(this) files the request under this fragment for OkGo's cancel-by-tag.
        OkGo.<CpResponse>get(Contents.add_Scale_data)//
                .tag(this)//
                .params("act", "up_cheng")//
                .params("u_token", PreferencesUtil.getString(Contents.TOKEN, ""))//
                .params("u_id", PreferencesUtil.getString(Contents.UID, ""))//
                .params("zl_data", data_number)//
                .executes(new JsonCallback<CpResponse>() {
                    @Override
                    public void onSuccess(Response<CpResponse> response) {
                        Logger.i(TAG, "response--1-Add_Data:" + Convert.toJson(response.body()));
                        Logger.i(TAG, "response--2-Add_Data:" + response);
                        // The server's message is shown only when the code is SUCCESS and a body
                        // came back; the toast is posted to the UI thread.
                        if (response.code() == ResponseCode.SUCCESS && response.body() != null) {
                            _mActivity.runOnUiThread(() -> {
                                ToastUtils.longToast(_mActivity, response.body().msg);
                            });
                        }
                        if (response.code() == ResponseCode.CODE_202) {

                        }

                    }

                    @Override
                    public void onError(Response<CpResponse> response) {
                        super.onError(response);
                        // A network failure shows a fixed toast on the UI thread and logs the
                        // response message.
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.longToast(_mActivity, "请检查网络...");
                            }
                        });
                        Logger.i(TAG, "response--2-cheng_home_data:" + response.message());
                    }
                });
    }

    /**
     * 首页数据
     */
    private void cheng_home_data() {

        // Fetches today's weight, the cumulative weight and the online-device count from the same
        // endpoint, with act set to cheng_home_data.
        OkGo.<Scal_Data>get(Contents.add_Scale_data)//
                .tag(this)//
                .params("act", "cheng_home_data")//
                .params("u_token", PreferencesUtil.getString(Contents.TOKEN, ""))//
                .params("u_id", PreferencesUtil.getString(Contents.UID, ""))//
                .executes(new JsonCallback<Scal_Data>() {
                    @Override
                    public void onSuccess(Response<Scal_Data> response) {
                        Logger.i(TAG, "response--1-cheng_home_data:" + Convert.toJson(response.body()));
                        Logger.i(TAG, "response--2-cheng_home_data:" + response);
                        if (response.code() == ResponseCode.SUCCESS && response.body() != null) {
                            // The server values overwrite the locally computed totals in the same
                            // text views. They are written with String.valueOf rather than the
                            // local kg format.
                            _mActivity.runOnUiThread(() -> {
                                mTodayData.setText(String.valueOf(response.body().getData().getJr_zl_val()));
                                mTotalData.setText(String.valueOf(response.body().getData().getLj_zl_val()));
                                mOnlineDevice.setText(String.valueOf(response.body().getData().getZx_val()));
                                mScroll_adpater.notifyDataSetChanged();

                            });
                        }
                        if (response.code() == ResponseCode.CODE_202) {

                        }

                    }

                    @Override
                    public void onError(Response<Scal_Data> response) {
                        super.onError(response);
                        Logger.i(TAG, "response--2-cheng_home_data:" + response.message());
                    }
                });
    }

    /**
     * One dialog object is reused across disconnects; its content view is rebuilt each time.
     */
    Dialog disdialog = null;

    private void disconect() {
        if (disdialog == null) {
            disdialog = new Dialog(_mActivity);
        }
        View dialogView = View.inflate(getActivity(), R.layout.diconect_dialog, null);
        TextView dis_confirm = dialogView.findViewById(R.id.dis_confirms);
        disdialog.setContentView(dialogView);
        // Not cancelable, so the dialog closes only through its confirm button.
        disdialog.setCancelable(false);
        disdialog.show();
        // Colour 0 is fully transparent, so the window decor shows nothing behind the inflated
        // layout.
        disdialog.getWindow().getDecorView().setBackgroundColor(0);

        // Confirming closes the dialog and runs the activity's back handling, which leaves this
        // screen.
        dis_confirm.setOnClickListener(view -> {
            disdialog.cancel();
            _mActivity.onBackPressedSupport();
        });
    }
}
