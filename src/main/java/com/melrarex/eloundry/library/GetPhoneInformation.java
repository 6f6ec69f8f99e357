package com.melrarex.eloundry.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts device identifiers and registration ids to sendPhoneData. Each call blocks the calling
 * thread until the response arrives and returns false when the post fails.
 */
public class GetPhoneInformation {
    private static final String TAG = "LAB";
    Activity activity;

    public GetPhoneInformation(Activity activity) {
        this.activity = activity;
    }

    private OkHttpClient client = new OkHttpClient();


    /**
     * Sends regId together with Android ID, IMEI, SIM serial and model in one form post.
     */
    public boolean getPhoneCode(String mid) {

        TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("HardwareIds") String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Permission lint is suppressed, so the phone-state permission must already be granted
        // when this runs.
        @SuppressLint("MissingPermission") String deviceID = telephonyManager.getImei();
        @SuppressLint("MissingPermission") String simSerialNumber = telephonyManager.getSimSerialNumber();
        String deviceName  = Build.MODEL;



        // FormBody.Builder does not accept null values, so a missing identifier is sent empty.
        RequestBody formBody = new FormBody.Builder()
                .add("regId", mid)
                .add("androidID", androidID == null ? "" : androidID)
                .add("deviceID", deviceID == null ? "" : deviceID)
                .add("simSerialNumber", simSerialNumber == null ? "" : simSerialNumber)
                .add("deviceName", deviceName)
                .build();

        String url = CustomUrlManager.sendPhoneData;
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The body is read only to log it; nothing else uses the response.
            String strResponse = response.body().string();
            Log.d(TAG, "PHONE REGID ~> "+strResponse);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts to the same URL as getPhoneCode, but sends mid and regId instead of device
     * identifiers.
     */
    public boolean updateCusId(String mid, String reg) {


        RequestBody formBody = new FormBody.Builder()
                .add("mid", mid)
                .add("regId", reg)
                .build();

        String url = CustomUrlManager.sendPhoneData;
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Log.d(TAG, "PHONE REGID UPDATE 2 ~> "+url);

        try {
            Response response = client.newCall(request).execute();
            String strResponse = response.body().string();
            Log.d(TAG, "PHONE REGID UPDATE ~> "+strResponse);
            Log.d(TAG, "PHONE REGID UPDATE 2 ~> "+mid+reg);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the line number in a short toast. String.valueOf turns a null number into the text
     * "null".
     */
    public void getCurrentPhone() {
        TelephonyManager tMgr =(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("MissingPermission") String mPhoneNumber = tMgr.getLine1Number();
        Toast.makeText(activity, String.valueOf(mPhoneNumber), Toast.LENGTH_SHORT).show();

    }
}
