/*
 * Watches two Wi-Fi broadcasts: turning the radio on or off only shows a toast, while a network
 * state change that reaches CONNECTED resumes a game download that was put off. The put-off id is
 * read from the "download_Game" preferences, where DownloadGameService stores it when downloads
 * are limited to Wi-Fi and Wi-Fi is absent. The preferences are cleared before the service is
 * started again with that id.
 */
package com.raldabex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.raldabex.service.DownloadGameService;

public class WifiStateReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		//这个监听wifi的打开与关闭，与wifi的连接无关
		if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			// A missing extra defaults to 0; states other than DISABLING and ENABLED produce no
			// toast.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			Log.e("H3c","wifiState"+wifiState);
			switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLING:
					Toast.makeText(context,"关闭wifi",Toast.LENGTH_SHORT).show();
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					Toast.makeText(context,"打开wifi",Toast.LENGTH_SHORT).show();
					break;
			}
		}
		//监听wifi的连接状态即是否连上了一个有效无线路由
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (parcelableExtra != null) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				NetworkInfo.State state = networkInfo.getState();
				// Only CONNECTED counts; CONNECTING or DISCONNECTED leave any saved id in place
				// for a later broadcast.
				boolean isConnected = state == NetworkInfo.State.CONNECTED;//当然，这边可以更精确的确定状态
				Log.e("H3c","isConnected"+isConnected);
				if (isConnected) {
					SharedPreferences downloadGameSp = context.getSharedPreferences("download_Game", Context.MODE_PRIVATE);
					String gameGroupId = downloadGameSp.getString("gameGroupId", null);
					if (gameGroupId != null) {
						//开启下载
						//清楚缓存
						downloadGameSp.edit().clear().apply();
						Intent wifiIntent = new Intent(context, DownloadGameService.class);
						wifiIntent.putExtra("gameGroupId", gameGroupId);
						context.startService(wifiIntent);
					}
				}
			}
		}
	}
}
