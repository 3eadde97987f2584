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
	 * Copies the asset and returns this copy's outcome, which the static copy flag also keeps. The
	 * name is appended to the path directly, so the path must end with a separator.
	 */
	public static boolean copyAssets2SD(final Context context, final String path,
			final String name) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs(); // 判断文件目录是否存在, 不存在就创建
		}

		File file2 = new File(path + name);
		boolean copied = false;
		try {
			copied = copyBigDataToSD(context, name, file2.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		copy = copied;
		return copied;
	}

	/**
	 * Streams the asset fw/<name> into the given file in 1 KB chunks. Returns true or throws; both
	 * streams are closed either way. The asset is opened before the output file is created, so a
	 * missing asset leaves no file behind.
	 */
	public static boolean copyBigDataToSD(Context mContext, String strOutFileName, String sdcard_path) throws IOException {
		try (InputStream myInput = mContext.getAssets().open("fw/" + strOutFileName);
				OutputStream myOutput = new FileOutputStream(sdcard_path)) {
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			Log.e("FlieUtils==", "复制到sd卡完成");
			myOutput.flush();
		}

		return true;

	}

	/**
	 * 删除本机文件
	 */
	public static boolean deleteDir(File file) {
		// Recurses into directories and deletes only their files; directories themselves are not
		// deleted. Always returns true. A directory that cannot be listed (null) is skipped.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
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
	 * a newline. Directories, other names and a read error give an empty string.
	 */
	public static String getFileContent(File file) {
		String content = "";
		if (!file.isDirectory()) {  //检查此路径名的文件是否是一个目录(文件夹)
			if (file.getName().endsWith("txt")) {//文件格式为txt文件
				try (InputStream instream = new FileInputStream(file)) {
					InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					//分行读取
					while ((line = buffreader.readLine()) != null) {
						content += line + "\n";
					}
					return content;
				} catch (FileNotFoundException e) {
					Log.d("TestFile", "The File doesn't not exist.");
				} catch (IOException e) {
					Log.d("TestFile", e.getMessage());
					content = "";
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
		// name containing "AB" is stored in file_uri. The result is "" when nothing matches or the
		// path is not a directory.
		file_uri = "";
		File file = new File(sdcardFloder);
		if (file.isDirectory()) {
			// 获取根目录下的所有文件
			File[] listFiles = file.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					File item = new File(dir, name);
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
