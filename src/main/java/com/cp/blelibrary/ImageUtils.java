/*
 * Turns bitmaps into one-bit pixel streams and sends them as packets through
 * SendCommand.SendCommand, and turns bit streams back into bitmaps and JPG files. A send converts
 * pixels to bits, packs each eight bits into one value with groupByList, and splits those values
 * into 20-byte packets with getByte. It then frames the packets with the 13-byte getHead header
 * and the 3-byte getTail trailer and sends them on a new thread. Animations go one frame at a
 * time: static fields hold the remaining paths, the frame index and the total, and each frame's
 * thread starts the next frame after its last packet succeeds. The static isAnimation flag, set by
 * get_Drawing, get_Aniamtion and BitmaptoBinary, picks the folder BitmaptoJpg writes to, and init
 * must supply the context that the animation chain and BitmaptoJpg use.
 */
package com.cp.blelibrary;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;

import com.cp.blelibrary.Interface.DrawingCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

	/**
	 * Chooses BitmaptoJpg's folder: true writes to /Drawing/, false writes to /Animation/.
	 */
	private static boolean isAnimation = true;
	/**
	 * Frame paths still to send; Send_Animation removes the head each time, so the list shrinks to
	 * empty as the chain runs.
	 */
	private static List<String> mPathList;
	/**
	 * Zero-based index of the frame being sent, written into header byte 4 and reset to 0 when the
	 * chain ends.
	 */
	private static int mIndex;
	/**
	 * Total frame count captured at the start, written into header byte 5.
	 */
	private static int mNumber = 1;
	private static Context mContext;
	private static boolean Send = true;
	private static int AnimationID;

	/**
	 * Bits packed into each value by groupByList, so one pixel byte carries eight pixels.
	 */
	private static final int PAGSIZE = 8;

	private static DrawingCallback mCallback;

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * Sends one still image on a background thread, with mode 0, frame index 0 and a total of 1 in
	 * the header; name is a file path.
	 */
	public static void Sen_Drawing(Context context, String name, int ID) {
		Bitmap bitmap = getBitmap(context, name);
		byte[] heads = getHead(0, ID, 0, 1);
		Sen_Image(bitmap, heads);
	}

	public static void setDrawingCallback(DrawingCallback callback) {
		ImageUtils.mCallback = callback;
	}

	/**
	 * Starts a chained send. Each frame's last packet triggers the next frame, and pathList is
	 * consumed in place, so it must be a mutable list that the caller does not reuse. Sending
	 * reads images through mContext, so init(context) must have been called first.
	 */
	public static void Send_Animation(List<String> pathList, int ID) {
		mIndex = 0;
		mPathList = pathList;
		AnimationID = ID;
		mNumber = pathList.size();
		Send_Animation();

	}

	/**
	 * Sends the next queued frame and advances mIndex; the frame's thread calls back here after
	 * its last packet, and an empty queue ends the chain. For a three-frame list the headers carry
	 * index/total 0/3, 1/3 and 2/3.
	 */
	private static void Send_Animation() {
		if (mPathList.isEmpty()) {
			mIndex = 0;
			return;
		}
		int number = ((mIndex + 1) * 100) / mNumber; //取整
		String name = mPathList.get(0);
		mPathList.remove(name);
		Bitmap bitmap = getBitmap(mContext, name);
		Send = false;
		byte[] heads = getHead(1, AnimationID, mIndex, mNumber);
		Sen_Animation(bitmap, heads);
		mIndex++;
	}

	/**
	 * 两种命令：
	 *
	 * 画板数据传输：G 0 [ID] U [SUM]
	 *
	 *  G：0x47 固定标识
	 *  0：0x00 画板
	 *  ID : 负责接收的画板ID
	 *  U：0x55 固定
	 *  SUM: 校验位
	 */
	public static boolean get_Drawing(int id){
		// Marks following saves as drawings. The checksum is bytes 1 to 3 summed and truncated to
		// a byte: id 5 gives 0x00 + 0x05 + 0x55 = 0x5A.
		isAnimation = true;
		byte[] bytes= new byte[5];
		bytes[0] = 0x47;
		bytes[1] = 0x00;
		bytes[2] = (byte) id;
		bytes[3] = (byte) 0x55;
		bytes[4] = (byte) (bytes[1] + bytes[2] + bytes[3]);
		return SendCommand.SendCommand(bytes);
	}
	/**
	 * 动画数据传输：G 1 [ID] U [SUM]
	 *
	 *  G：0x47 固定标识
	 *  1：0x01 动画
	 *  ID : 动画ID
	 *  U：0x55 固定
	 *  SUM: 校验位
	 */
	public static boolean get_Aniamtion(int id){
		// Marks following saves as animation frames; for id 5 the checksum is 0x01 + 0x05 + 0x55 =
		// 0x5B.
		isAnimation = false;
		byte[] bytes= new byte[5];
		bytes[0] = 0x47;
		bytes[1] = 0x01;
		bytes[2] = (byte) id;
		bytes[3] = (byte) 0x55;
		bytes[4] = (byte) (bytes[1] + bytes[2] + bytes[3]);
		return SendCommand.SendCommand(bytes);
	}


	private static void Sen_Animation(final Bitmap bitmap, final byte[] head) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null bitmap yields null here, groupByList then returns an empty list, and only
				// the header and tail are sent.
				List<Integer> list = getDataV(bitmap);
				List<Integer> byteList = groupByList(list, PAGSIZE);
				List<byte[]> bytes = getByte(byteList, 20);

				bytes.add(0, head);
				bytes.add(getTail());

				boolean commond = false;
				for (int i = 0; i < bytes.size(); i++) {
					commond = SendCommand.SendCommand(bytes.get(i));

					Log.i("byte", " bytes.size()==:" + bytes.get(i).length + "-------:" + i + "--commond--" + commond);
					// The first failed packet ends this thread, so later frames are never sent.
					if (commond == false) {
						return;
					}

					try {
						// The 200 ms pause follows every packet, the last one included, so the
						// next frame starts only after it.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}


					// 最后一包发送成功后发送下一张图片
					if (i == bytes.size() - 1 && commond) {

						// Chaining from this thread keeps frames in order, one at a time.
						Send_Animation();
					}

				}

				Log.i("byte", " commond==:" + commond);

			}
		}).start();

	}

	private static void Sen_Image(final Bitmap bitmap, final byte[] head) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<Integer> list = getDataV(bitmap);
				List<Integer> byteList = groupByList(list, PAGSIZE);
				List<byte[]> bytes = getByte(byteList, 20);

				bytes.add(0, head);
				bytes.add(getTail());
				boolean commond = false;

				// Unlike the animation path, every packet is sent even after a failure, and only
				// the last result is logged.
				for (int i = 0; i < bytes.size(); i++) {
					commond = SendCommand.SendCommand(bytes.get(i));

					Log.i("byte", " bytes.size()==:" + bytes.get(i).length + "-------:" + i + "--commond--" + commond);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (i == bytes.size() - 1 && commond) {
					}
				}

				Log.i("byte", " commond==:" + commond);
			}
		}).start();
	}

	/**
	 * Reads pixels column by column (x outer, y inner), so a 2×2 image gives (0,0), (0,1), (1,0),
	 * (1,1). A pixel whose red, green and blue are all below 80 becomes 0 and any other pixel
	 * becomes 1, the reverse polarity of getDataH.
	 */
	private static List<Integer> getDataV(Bitmap bitmapOrg) {

		if (bitmapOrg == null) {
			return null;
		}
		List<Integer> datas_int = new ArrayList<>();

		// 获取位图的宽高
		int width = bitmapOrg.getWidth();

		int height = bitmapOrg.getHeight();
		Log.i("tag", "bitmap=" + bitmapOrg.getWidth() + "---" + bitmapOrg.getHeight());

		for (int j = 0; j < width; j++) {
			for (int i = 0; i < height; i++) {
				int pixvalue = bitmapOrg.getPixel(j, i);

				int r = (pixvalue & 0xff0000) >> 16;
				int g = (pixvalue & 0xff00) >> 8;
				int b = pixvalue & 0xff;
				Log.i("tag", "r=" + r + ",g=" + g + ",b=" + b);

				int rgb = Color.rgb(r, g, b);
				Log.i("rgb", "WHITE=:" + rgb + "--" + j + "----" + i);

				// 1 表示白色，0表示其他颜色
				if (r < 80 && g < 80 && b < 80) {
					datas_int.add(0);
				} else {
					datas_int.add(1);
				}
			}
			Log.i("list", "list=:" +datas_int.size());

		}
		return datas_int;
	}

	/**
	 * 位图转成二进制文件
	 */

	public static void BitmaptoBinary(Bitmap bitmap, String number, int X, int y) {

		// Writes the row-major bits of bitmap as packed bytes to Download/BinTrans/<number>, then
		// rebuilds an X by y black-and-white image from the same bits and saves it as a JPG under
		// /Drawing/. X times y must not exceed the bitmap's pixel count, since toBitmap reads that
		// many bits.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/BinTrans/";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}

		List<Integer> getDataH = getDataH(bitmap);
		Log.i("BitmaptoBinary", "getDataH=: " + getDataH.size());
		List<Integer> group = groupByList(getDataH, PAGSIZE);
		Log.i("BitmaptoBinary", "group=: " + group.size());

		try {
			FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/BinTrans/" + number);
			for (int i = 0; i < group.size(); i++) {
				Log.i("BitmaptoBinary", "write=: " + group.get(i) + "--group---:" + group.size());
				// write(int) keeps only the low 8 bits, which holds every full group of eight
				// bits.
				out.write(group.get(i));
			}
			out.close();

			isAnimation = true;

			Bitmap bitmap2 = toBitmap(getDataH, X, y);
			BitmaptoJpg(bitmap2);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 按行获取位图的二值数据
	 */
	public static List<Integer> getDataH(Bitmap bitmapOrg) {

		// Reads row by row, left to right; a pixel whose channels are all below 150 becomes 1, so
		// toBitmap renders it black.
		if (bitmapOrg == null) {
			return null;
		}
		List<Integer> datas_int = new ArrayList<>();

		// 获取位图的宽高
		int width = bitmapOrg.getWidth();

		int height = bitmapOrg.getHeight();
		Log.i("tag", "bitmap=" + width + "---" + height);

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pixvalue = bitmapOrg.getPixel(j, i);

				int r = (pixvalue & 0xff0000) >> 16;
				int g = (pixvalue & 0xff00) >> 8;
				int b = pixvalue & 0xff;

				// 1 表示黑色，0表示其他颜色
				if (r < 150 && g < 150 && b < 150) {
					datas_int.add(1);
				} else {
					datas_int.add(0);
				}
			}
		}
		return datas_int;
	}

	/**
	 * Concatenates pageSize bits as binary digits and parses the string in base 2: 1,0,1,1,0,0,0,1
	 * gives "10110001" = 177. A shorter final group is parsed as it stands, so a leftover 1,0,1
	 * gives 5, with its bits at the low end. Null data or a pageSize below 1 gives an empty list.
	 */
	public static List<Integer> groupByList(List<Integer> datas, int pageSize) {
		int i = 0;

		List<Integer> pageList = new ArrayList<>(); // 大集合用来存放拆分好的集合

		StringBuilder buffer = new StringBuilder();
		if (datas != null && pageSize > 0) {
			for (; i < datas.size(); i++) {
				if (i % pageSize == 0) {
					if (!buffer.toString().equals("")) {
						// The decimal parse is only logged; parseInt is the value kept.
						int anInt = Integer.valueOf(buffer.toString()).intValue();
						int parseInt = Integer.parseInt(buffer.toString(), 2);
						String hexString = Integer.toHexString(parseInt);
						Log.i("hexString", "\nbuffer.toString()=: " + buffer.toString()
								+ "\nparseInt=: " + anInt + "\nhexString=: "
								+ hexString + "\nanInt=: " + parseInt);
						pageList.add(parseInt);
					}

					Log.i("tempDatas", "pageSize" + i);

					buffer = new StringBuilder();
					buffer.append(datas.get(i));
				} else {
					buffer.append(datas.get(i));
				}
			}
		}
		// 遍历结束后如果buffer有数据的话（说明有剩余的数据）
		if (!buffer.toString().equals("")) {
			int parseInt = Integer.parseInt(buffer.toString(), 2);

			int anInt = Integer.valueOf(buffer.toString()).intValue();
			Log.i("groupLists", "\nparseInt11111=: " + anInt + "----buffer" + buffer);

			pageList.add(parseInt);
		}
		return pageList;
	}

	// 分组集合 -- 自定义
	private static List<byte[]> getByte(List<Integer> datas, int pageSize) {
		// Cuts values into arrays of exactly pageSize bytes, narrowing each with byteValue (177
		// becomes -79). The last array is also full length and zero-padded: 45 values in 20s give
		// three arrays, the third with 5 values and 15 zeros. The length check only skips the
		// empty array held before the first value.
		List<byte[]> pageList = new ArrayList<byte[]>(); // 大集合用来存放拆分好的集合
		int i = 0;
		{
			byte[] tempDatas = new byte[0];
			int index = 0; // 当前包内的写入位置
			for (i = 0; i < datas.size(); i++) {
				if (i % pageSize == 0) {
					if (tempDatas.length == pageSize) // 长度等于 pageSize
					{
						pageList.add(tempDatas);
					}
					tempDatas = new byte[pageSize];
					tempDatas[0] = datas.get(i).byteValue();
					index = 1;
				} else {
					tempDatas[index] = datas.get(i).byteValue();
					index++;
				}

			}
			// 遍历结束后如果tempDatas有数据的话（说明有剩余的数据）
			if (tempDatas.length != 0) {
				pageList.add(tempDatas);
			}
		}
		return pageList;
	}

	/**
	 * Builds the 13-byte frame header: the marker, mode, ID, frame index and frame total, then the
	 * current time as the year's last two digits, 1-based month, day, hour, minute and second. The
	 * checksum is bytes 2 to 4 summed and truncated: mode 1, id 3, index 2 gives 6.
	 */
	public static byte[] getHead(int mode, int id, int index, int pos) {
		Time time = new Time(); // 获取时间
		time.setToNow();

		int year = Integer.valueOf(String.valueOf((time.year)).substring(2)); // 年（取后2位）
		int month = time.month + 1; // Time.month(0-11)

		byte[] head = new byte[13];
		head[0] = 0x44; // D
		head[1] = 0x00; // 固定为0x00
		head[2] = (byte) mode; // 模式(图片=0x00 动画=0x01)
		head[3] = (byte) id; // 画板ID/动画ID
		head[4] = (byte) index; // 图片下标(第几张)
		head[5] = (byte) pos; // 该动画图片总数目
		head[6] = (byte) year; // 年
		head[7] = (byte) month; // 月
		head[8] = (byte) time.monthDay; // 日
		head[9] = (byte) time.hour; // 时
		head[10] = (byte) time.minute; // 分
		head[11] = (byte) time.second; // 秒
		head[12] = (byte) (head[2] + head[3] + head[4]); // 校验位(第3,4,5字节之和)
		return head;
	}

	// 包尾
	public static byte[] getTail() {
		// Closes every packet list after the pixel packets; BytetoJPG drops it as the last
		// element.
		byte[] tail = new byte[3];
		tail[0] = 0x5A; // Z结束标志
		tail[1] = 0x01;
		tail[2] = 0x02;
		return tail;
	}

	// 获取一个bitmap对象
	public static Bitmap getBitmap(Context context, String name) {
		// Decodes the file at path name as RGB_565 without density scaling; a file that cannot be
		// decoded yields null.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 不被手机拉伸
		TypedValue value = new TypedValue();
		options.inTargetDensity = value.density;
		options.inPreferredConfig = Bitmap.Config.RGB_565; // 降低图片从ARGB888到RGB565
		options.inScaled = false;

		Bitmap bitmap = BitmapFactory.decodeFile(name, options);
		return bitmap;
	}

	public static Bitmap getBitmap(Context context, Uri filePath) {
		// Any failure to open or decode the content URI is printed, and null is returned.
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 不被手机拉伸
			TypedValue value = new TypedValue();
			options.inTargetDensity = value.density;
			options.inPreferredConfig = Bitmap.Config.RGB_565; // 降低图片从ARGB888到RGB565
			options.inScaled = false;

			ContentResolver iStream = context.getContentResolver();
			InputStream inputStream = iStream.openInputStream(filePath);
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	// 由像素数据按行生成位图
	public static Bitmap toBitmap(List<Integer> pixels, int x, int y) {
		// Fills row by row from pixels, with 1 as black and 0 as white, the inverse of getDataH;
		// pixels needs at least x times y entries.
		Bitmap mBitmap = Bitmap.createBitmap(x, y, Config.RGB_565);// 创建一个内存中的空白的Bitmap
		int index = 0;
		// 循环调用Bitmap提供的画像素点的方法，将像素值填进去
		for (int i = 0; i < mBitmap.getHeight(); i++) {
			for (int j = 0; j < mBitmap.getWidth(); j++) {
				int intValue = pixels.get(index++);

				// 从pixels数组中取出像素值，按从左到右从上到下的顺序淹没整张图片
				if (intValue == 1) {
					mBitmap.setPixel(j, i, Color.BLACK);
				} else {
					mBitmap.setPixel(j, i, Color.WHITE);  //白色
				}

			}
		}

		return mBitmap;
	}

	// 由像素数据按列生成位图
	public static Bitmap toBitmapv(List<Integer> pixels, int x, int y) {
		// Fills column by column with 1 as white and 0 as black, matching the order and polarity
		// of getDataV.
		Bitmap mBitmap = Bitmap.createBitmap(x, y, Config.RGB_565);// 创建一个内存中的空白的Bitmap
		// 循环调用Bitmap提供的画像素点的方法，将像素值填进去
		int index = 0;
		for (int j = 0; j < mBitmap.getWidth(); j++) {
			for (int i = 0; i < mBitmap.getHeight(); i++) {
				int intValue = pixels.get(index++);

				// 从pixels数组中取出像素值，按从上到下从左到右的顺序填满整张图片
				if (intValue == 1) {
					mBitmap.setPixel(j, i, Color.WHITE);
				} else {
					mBitmap.setPixel(j, i, Color.BLACK);
				}

			}
		}

		return mBitmap;
	}

	// 二进制生成JPG
	public static void BytetoJPG(final List<byte[]> mList) {
		// Works on the caller's list itself: its first and last packets are removed as header and
		// tail.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Integer> array = new ArrayList<Integer>();
				List<byte[]> mlist = mList;
				// 去掉包头
				mlist.remove(0);
				// 去掉包尾
				int a = mlist.size();
				mlist.remove(a - 1);

				// 遍历每一个包
				for (int j = 0; j < mlist.size(); j++) {

					byte[] bytes = mlist.get(j);
					// 遍历每一个byte
					for (int i = 0; i < bytes.length; i++) {
						// 有符号byte转为无符号byte（二进制）
						int c = (bytes[i] & 0xff) + 256;
						String bin = Integer.toBinaryString(c);
						// 去掉开头的1
						String substring = bin.substring(1);
						// 二进制转换为字符数组
						char[] charArray = substring.toCharArray();
						// 遍历每一个二进制位，char转为int，并加入到数组
						for (int k = 0; k < charArray.length; k++) {
							int parseInt = Integer.parseInt(charArray[k] + "");
							array.add(parseInt);
							Log.i("array", "tests---:array-----" + charArray[k] + "---" + parseInt);
						}

					}
				}

				// 如果已经接收了所有数据
				if (array.size() == 1280) {
					Bitmap bmp = ImageUtils.toBitmap(array, 0, 0);
					BitmaptoJpg(bmp);
					Log.i("list", "tests---:" + mList.size() + "--list---" + array.size());

				}
			}

		}).start();

	}

	/**
	 * 位图转成JPG文件
	 */

	public static void BitmaptoJpg(Bitmap bitmap) {

		String path = "";
		FileOutputStream out = null;

		// The isAnimation flag decides the folder. Files are named by millisecond time, and the
		// media-scan intent is broadcast through the context given to init(context).
		if (isAnimation) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Drawing/";
		} else {
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Animation/";
		}
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs(); // 判断文件目录是否存在, 不存在就创建
			}
			File file2 = new File(path + System.currentTimeMillis() + ".jpg");
			if (!file2.exists()) {
				file2.createNewFile();
			}
			out = new FileOutputStream(file2);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();// 关流
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri data = Uri.fromFile(file2);
			intent.setData(data);
			if (mContext != null) {
				mContext.sendBroadcast(intent);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns a new RGB_565 grayscale copy by drawing the source through a zero-saturation colour
	 * filter; the source bitmap is left unchanged.
	 */
	public static Bitmap getGrayBitmap(Bitmap bitmap) {
		// 得到图片的长和宽
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
		Canvas canvas = new Canvas(mBitmap); // 在同样大小的新位图上绘制
		Paint paint = new Paint(); // 创建一个paint
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0); // 饱和度为0，为灰色
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(colorMatrixFilter); // 设置paint滤镜的色彩矩阵
		canvas.drawBitmap(bitmap, 0, 0, paint); // 用灰度画笔绘制原图
		return mBitmap;

	}

}
