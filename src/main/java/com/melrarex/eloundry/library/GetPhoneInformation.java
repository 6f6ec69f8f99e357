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
 * thread until the response arrives.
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
    public void getPhoneCode(String mid) {

        TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressLint("HardwareIds") String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Permission lint is suppressed, so the phone-state permission must already be granted
        // when this runs.
        @SuppressLint("MissingPermission") String deviceID = telephonyManager.getImei();
        @SuppressLint("MissingPermission") String simSerialNumber = telephonyManager.getSimSerialNumber();
        String deviceName  = Build.MODEL;



        // FormBody.Builder does not accept null values. A null identifier throws
        // NullPointerException here, which the IOException handler does not catch.
        RequestBody formBody = new FormBody.Builder()
                .add("regId", mid)
                .add("androidID", androidID)
                .add("deviceID", deviceID)
                .add("simSerialNumber", simSerialNumber)
                .add("deviceName", deviceName)
                .build();

        String url1 = CustomUrlManager.sendPhoneData;
        Request request = new Request.Builder()
                .url(url1)
                .post(formBody)
                .build();

        try {
            // Only IOException is caught, and it is just logged, so the caller never learns of a
            // failure.
            Response response = client.newCall(request).execute();
            // The body is read only to log it; nothing else uses the response.
            String strResponse = response.body().string();
            Log.d(TAG, "PHONE REGID ~> "+strResponse);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the same URL as getPhoneCode, but sends mid and regId instead of device
     * identifiers.
     */
    public void updateCusId(String mid, String reg) {


        RequestBody formBody = new FormBody.Builder()
                .add("mid", mid)
                .add("regId", reg)
                .build();

        String url1 = CustomUrlManager.sendPhoneData;
        Request request = new Request.Builder()
                .url(url1)
                .post(formBody)
                .build();
        Log.d(TAG, "PHONE REGID UPDATE 2 ~> "+url1);

        try {
            Response response = client.newCall(request).execute();
            String strResponse = response.body().string();
            Log.d(TAG, "PHONE REGID UPDATE ~> "+strResponse);
            Log.d(TAG, "PHONE REGID UPDATE 2 ~> "+mid+reg);

        } catch (IOException e) {
            e.printStackTrace();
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
