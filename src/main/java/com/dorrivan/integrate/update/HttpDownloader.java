/*
 * Downloads a URL into the cache directory through FileUtils, following 302 redirects, and reports
 * the total size and progress to a Handler.
 */
package com.dorrivan.integrate.update;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	String line = null;
	
	StringBuffer strBuffer = new StringBuffer();
	
	BufferedReader bufferReader = null;
	/**
	 * 将字节数换算成MB
	 */
	private int calculateSize(int size){
		return size/1048576;
	}
	public String downloadFiles(String urlStr, String path, String fileName, Handler handler){
		InputStream input = null;
		try{
			FileUtils fileUtils = new FileUtils();
			URL url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			int httpCode = urlConn.getResponseCode();
			LogUtil.d("httpCode="+httpCode);
			if(httpCode == 200){
				input = urlConn.getInputStream();
				int totalSize = urlConn.getContentLength();
				
				Message msg = new Message();
				// Message 1001 carries the total size in MB in arg1 and is sent before the percent
				// messages (what 0–100) start.
				msg.what = 1001;
				msg.arg1 = calculateSize(totalSize);
				handler.sendMessage(msg);
				String savePath =fileUtils.write2SDFromInput(fileName, path, input,totalSize,handler);
				urlConn.disconnect();
				return savePath;
				
			}else if(httpCode == 302){// 重定向，请求新地址
				// A 302 is followed by calling downloadFiles again with the Location header, so
				// each redirect adds one level of recursion.
				String newUrl = urlConn.getHeaderField("Location");
				LogUtil.d("newUrl="+newUrl);
				return downloadFiles(newUrl,path,fileName,handler);
			}else{
				LogUtil.e("http code invailed");
			}
		}catch(Exception e){
			LogUtil.e("读写数据异常:"+e);
		}
		
		// Response codes other than 200 and 302, and any exception, end with an empty path.
		return "";
	}
	
}
