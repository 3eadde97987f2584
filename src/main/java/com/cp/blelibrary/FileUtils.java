package com.cp.blelibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for copying firmware assets out of the APK and reading files. State is kept in
 * static fields shared by all callers.
 */
public class FileUtils {
	public static String file_uri = "";
	public static boolean copy;

	/**
	 * Runs the copy on a background task and returns at once, so the result is whatever the static
	 * copy flag held before this call, not the outcome of this copy. The name is appended to the
	 * path directly, so the path must end with a separator.
	 */
	public static boolean copyAssets2SD(final Context context, final String path,
			final String name) {
		TaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs(); // 判断文件目录是否存在, 不存在就创建
				}

				File file2 = new File(path + name);
				try {
					copy = copyBigDataToSD(context, name, file2.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});
		return copy;
	}

	/**
	 * Streams the asset fw/<name> into the given file in 1 KB chunks. Returns true or throws; on
	 * an exception both streams are left open. The output file is created before the asset is
	 * opened, so a missing asset leaves an empty file behind.
	 */
	public static boolean copyBigDataToSD(Context mContext, String strOutFileName, String sdcard_path) throws IOException {
		OutputStream myOutput = new FileOutputStream(sdcard_path);
		InputStream myInput;
		myInput = mContext.getAssets().open("fw/" + strOutFileName);
		byte[] buffer = new byte[1024];
		int length = myInput.read(buffer);
		while (length > 0) {
			myOutput.write(buffer, 0, length);
			length = myInput.read(buffer);
		}
		Log.e("FlieUtils==", "复制到sd卡完成");
		myOutput.flush();
		myInput.close();
		myOutput.close();

		return true;

	}

	/**
	 * 删除本机文件
	 */
	public static boolean deleteDir(File file) {
		// Recurses into directories and deletes only their files; directories themselves are not
		// deleted. Always returns true. listFiles can return null for an unreadable directory.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteDir(files[i]);
			}
		} else {
			if (file.exists()) {
				file.delete();
			}
		}
		return true;
	}

	/**
	 * Reads a file whose name ends in "txt" as UTF-8, one line at a time, and ends every line with
	 * a newline. Directories and other names give an empty string, and a read error gives whatever
	 * was read before it.
	 */
	public static String getFileContent(File file) {
		String content = "";
		if (!file.isDirectory()) {  //检查此路径名的文件是否是一个目录(文件夹)
			if (file.getName().endsWith("txt")) {//文件格式为txt文件
				try {
					InputStream instream = new FileInputStream(file);
					InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					//分行读取
					while ((line = buffreader.readLine()) != null) {
						content += line + "\n";
					}
					instream.close();//关闭输入流
					return content;
				} catch (FileNotFoundException e) {
					Log.d("TestFile", "The File doesn't not exist.");
				} catch (IOException e) {
					Log.d("TestFile", e.getMessage());
				}
			}
		}

		return content;
	}

	public static List<String> Animation(String[] aa) {

		List<String> stringList = new ArrayList<String>();
		for (int i = 0; i < aa.length; i++) {
			stringList.add(aa[i]);
			Log.i("fromJson", "stringList--:" + aa[i]);
			Log.i("fromJson", "stringList--:" + stringList.get(i));
		}
		return stringList;
	}

	public static void ImageLoader() {
	}

	/**
	 * 返回文件名
	 */
	public static String getFile(String sdcardFloder) {
		// The filter returns false for every entry, so it is used only to scan names. The last
		// name containing "AB" is stored in file_uri. The result keeps its old value when nothing
		// matches or the path is not a directory.
		File file = new File(sdcardFloder);
		if (file.isDirectory()) {
			// 获取根目录下的所有文件
			File[] childFile = file.listFiles();
			File[] listFiles = file.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					File item = new File(dir, name);
					String name1 = item.getName();
					if (name.contains("AB")) {
						file_uri = name;
					}
					Log.i("getFile", "name--:" + name + "--" + item.getName());
					return false;
				}
			});
		}
		return file_uri;
	}

	public static void GlideShow(Context mContext, String Url, ImageView iv) {
	}

	public static void GlideShow(Activity mContext, String Url, ImageView iv) {
	}

}
