/*
 * Writes downloaded data under the app's external cache directory. It first creates the
 * subdirectory and the file, then reports percent progress through a Handler.
 */
package com.dorrivan.integrate.update;

import android.os.Handler;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public FileUtils(){

		// The root is the external cache directory plus a separator, and it needs the SDKDYB
		// context to be available at construction.
		sdCardRoot = SDKDYB.getInstance().getContext().getExternalCacheDir()+File.separator;
		LogUtil.d("sdcardRoot="+sdCardRoot);
	}

	private String  sdCardRoot;
	/**
	 * 在SD卡上创建文件
	 *
	 * @throws IOException
	 */
	public String createFileInSDCard(String fileName, String dir)
			throws IOException {
		String path = sdCardRoot+dir + File.separator + fileName;
		File file = new File(path);
		file.createNewFile();
		return path;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public File createSDDir(String dirName) throws IOException {
		// mkdir creates one level only and its result is ignored, so an existing directory does no
		// harm.
		File dir = new File(sdCardRoot + dirName);
		dir.mkdir();
		return dir;
	}

	/**
	 * 判断SD卡上的文件是否存在
	 */
	public boolean isFileExist(String fileName, String path){
		File file = new File(sdCardRoot+path + File.separator + fileName);
		return file.exists();
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public String write2SDFromInput(String fileName, String path, InputStream input, int totalSize, Handler handler){
		File file = null;
		OutputStream output = null;
		String filepath = "";
		try{
			createSDDir(path);
			filepath = createFileInSDCard(fileName, path);
			LogUtil.d("filepath="+filepath);
			file = new File(filepath);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[1024*4];
			int count;
			// 已经下载的大小
			float downloadSize = 0;
			while ((count = input.read(buffer)) != -1){
				downloadSize += count;
				// Uses float division; for example, 1,000,000 of 2,000,000 bytes gives 50. That
				// value is sent as the message's what only when totalSize is positive.
				int percent = (int) (100 *(downloadSize/totalSize));

				if (totalSize > 0) handler.sendEmptyMessage(percent);
				output.write(buffer, 0, count);
			}
			output.flush();
		}catch(Exception e){
			LogUtil.e("写数据异常："+e);
			// Any failure returns an empty path instead of throwing.
			filepath = "";
		}finally{
			try{
				input.close();
				output.close();
			}catch(Exception e){
				System.out.println(e);
			}
		}
		return filepath;
	}
}
