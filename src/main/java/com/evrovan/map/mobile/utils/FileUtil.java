/*
 * Static file-system helpers: walking, searching, emptying, deleting, measuring and moving
 * directory trees, checking mounts, reading and saving files, and extracting zip archives.
 * Traversal goes through iterateDir, which hands each direct child of a directory to an
 * IVisitFile; a visitor recurses by passing itself back to iterateDir, so findPath and getEmptyDir
 * walk depth first without building lists. The three extraction methods share one loop: a
 * ZipInputStream lists the entries and a ZipFile on the same archive supplies each entry's bytes,
 * with isInsideDir checked before anything is written. Output paths are built by joining strings,
 * so destPath must end with a separator.
 */
package com.evrovan.map.mobile.utils;

import android.os.Environment;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class FileUtil {

	/**
	 *使用回调机制，查找Name对应的File，可以保证不会遍历所有目录
	 * @param dir 查找开始目录
	 * @param name 查找的指定目录或者文件
	 * @param maxdepth 最大深度
	 * @return 找到的File集合，未找到返回空集合
	 */
	public static Set<File> findPath(final File dir, final String name,final int maxdepth) {
		// Matches collect here; with a null name the empty set is returned at once.
		final Set<File> fileSet = new HashSet<File>(2);
		if(name == null){
			return fileSet;
		}
		FileUtil.iterateDir(dir, new IVisitFile() {
			@Override
			public void visit(File rootFile) {
				// Depth counts how far below dir the visited file sits, walking parents until one
				// equals dir: for dir /a, /a/b gives 1 and /a/b/c gives 2.
				File parent = rootFile;
				int depth = 1;
				while(true){
					parent = parent.getParentFile();
					if (parent.equals(dir)) {
						break;
					}
					depth++;
				}
				// A negative maxdepth means no limit; a maxdepth of 0 finds nothing, since every
				// visited file has depth 1 or more.
				if(maxdepth > -1 && depth > maxdepth){
					return ;
				}
				
				// A matching directory is added but not searched further; a non-matching directory
				// is searched by passing this same visitor back in, so the depth check applies at
				// every level.
				if(rootFile.getName().equalsIgnoreCase(name)){
					fileSet.add(rootFile);
				}else if(rootFile.isDirectory()){
					iterateDir(rootFile, this);
				}
			}
		});
		return fileSet;
	}
	
	/**
	 * 创建目录mkDir
	 * @param file
	 */
	public static void mkDir(File file){
			   // When a regular file occupies the path it is only deleted, and no directory is
			   // created by this call.
			   if(!file.exists()){
				   file.mkdirs();
			   }else if(file.isFile()){
				   file.delete();
			   }
	}
	
	/**
	 * Called once for each direct child that iterateDir lists; to go deeper, an implementation
	 * calls iterateDir again on that child.
	 */
	public interface IVisitFile{
		public void visit(File file);
	}

	/**
	 * 获取一个目录，如果已经存在则删除其中所有内容
	 *
	 * @param f
	 */
	public static void getEmptyDir(File f) {
		// Removes everything under f but keeps f itself, or creates f with its parents when it is
		// missing.
		if(f== null)
			return;
		if (!f.exists()) {
			f.mkdirs();
		}else{
			iterateDir(f,new IVisitFile() {
				@Override
				public void visit(File file) {
					// Subdirectories are emptied by recursion before their own delete, because
					// File.delete fails on a directory that still has contents.
					if(file.isFile()){
						file.delete();
					}else if(file.isDirectory()){
						iterateDir(file, this);
						file.delete();
					}
				}
			});
		}
		// Logs how many entries remain; the count is 0 when every delete succeeded.
		if(f.list() != null){
			SogouMapLog.d("test", "delete dir:"+f.getAbsolutePath() + " size:"+f.list().length);
		}
	}
	
	/**
	 * 遍历文件接口
	 * @param dir
	 * @param iVisitFile
	 */
	public static void iterateDir(final File dir,IVisitFile iVisitFile){
		// Does nothing for a null visitor or a missing directory; listFiles returns null for a
		// regular file or an unreadable directory, and then nothing is visited. Visit order is
		// whatever listFiles returns.
		if(iVisitFile == null){
			return ;
		}
		if(dir== null || !dir.exists()){
			return ;
		}
		File []files = dir.listFiles();
		if(files != null && files.length > 0){
			for (int i = 0; i < files.length; i++) {
				iVisitFile.visit(files[i]);
			}
		}
	}

	public static boolean isMounted(String mountPath) {

		if (NullUtils.isNull(mountPath)) {
			return false;
		}

		boolean mounted = false;
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			// Each /proc/mounts line reads "device mountpoint type options ...", so index 1 after
			// the split is the mount point. Only lines whose device starts with /dev/ count.
			// Example: "/dev/sda1 /mnt/sdcard vfat rw 0 0" matches "/mnt/sdcard", but not
			// "/mnt/sdcard/".
			fileReader = new FileReader(new File("/proc/mounts"));
			bufferedReader = new BufferedReader(fileReader);
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.startsWith("/dev/") && mountPath.equals(line.split("\\s")[1])) {
					mounted = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read error reports not mounted rather than throwing.
			return false;
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return mounted;
	}

	public static boolean deleteFile(String filePath) {
		// Returns false without touching the file whenever external storage is not mounted,
		// wherever filePath points; a null or empty path counts as already deleted.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return false;
		}
		if(NullUtils.isNull(filePath)){
			return true;
		}
		File f = new File(filePath);
		
		return deleteFile(f);
	}
	/**
	 * @param path
	 * @return 删除一个文件或文件夹，包括文件夹下的所有文件及子文件夹
	 */
	public static  boolean deleteFile(File path) {
		// A missing path counts as deleted. Children go first, and the walk stops at the first
		// failed delete, leaving the remaining entries in place.
		if(path==null || !path.exists()){
			return true;
		}
		if (path.isDirectory()) {
			File[] files = path.listFiles();
			if(files!=null){
				for (int i = 0; i < files.length; i++) {
					if(!deleteFile(files[i])){
						return false;
					}
				}
			}
		}
		return path.delete();
	}

	public static boolean isInsideDir(File file, String dirPath) throws IOException {
		// Canonical paths resolve ".", ".." and symbolic links, so an entry named "../x" resolves
		// outside. Requiring dir plus a separator keeps a sibling such as /data/out2 from passing
		// as inside /data/out. Canonicalizing can throw IOException, which the extraction methods
		// turn into false.
		String dir = new File(dirPath).getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.equals(dir) || path.startsWith(dir + File.separator);
	}
	
	
	public synchronized static boolean unzipSyncOri(String zipPath,String destPath) {
		SogouMapLog.i("SysUtils", "unzip path:" + zipPath + " destPath:"
					+ destPath);

		boolean bResult = true;
		if (NullUtils.isNull(zipPath) || NullUtils.isNull(destPath)) {
			bResult = false;
		}

		if (!new File(zipPath).exists()) {
			bResult = false;
		}
		IOException ioException = null;
		BufferedOutputStream bufferdOutputStream = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		ZipFile zipFile = null;
		ZipInputStream zipInputStream = null;
		try {
			// The stream gives entries in archive order, while ZipFile.getInputStream looks up
			// each entry's data by name.
			zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
			zipFile = new ZipFile(zipPath);

			/* 获取zip文件内的项目 */
			for (ZipEntry zipEntry; (zipEntry = zipInputStream.getNextEntry()) != null;) {
				// Entry names are kept whole: destPath "/sdcard/maps/" plus "city/a.dat" becomes
				// "/sdcard/maps/city/a.dat". Without a trailing separator, "/sdcard/maps" plus
				// "a.dat" falls outside and the check below fails.
				String szName = destPath + zipEntry.getName();
				File file = new File(szName);
				// The first entry that resolves outside destPath stops extraction with false;
				// files already written stay.
				if (!isInsideDir(file, destPath)) {
					bResult = false;
					break;
				}
				if (zipEntry.isDirectory()) {
					// 本身就是文件夹的情况
					bResult = file.isDirectory() || file.mkdirs();
					if (!bResult) {
						break;
					}
				} else {
					/* 建立这个对应的文件夹 */
					if (!file.getParentFile().exists()) {
						bResult = file.getParentFile().mkdirs();
						if (!bResult) {
							break;
						}
					}
					// An existing file is deleted and recreated, so its content is replaced, not
					// appended to.
					if (!file.exists()) {
						file.createNewFile();
					} else {
						file.delete();
						file.createNewFile();
					}
					/* 读出文件内容 */
					/* 得到输出流,写到目标文件 */
					fileOutputStream = new FileOutputStream(file);
					bufferdOutputStream = new BufferedOutputStream(
							fileOutputStream, 1024);
					/* 得到zip条目的输入流 */
					inputStream = zipFile.getInputStream(zipEntry); 
					byte data[] = new byte[1024];
					/* 读出数据 */
					int nCount;
					// Copies in 1024-byte chunks until read returns -1 at the end of the entry.
					while ((nCount = inputStream.read(data, 0, 1024)) > -1) {
						bufferdOutputStream.write(data, 0, nCount);
					}
					// Each entry's streams are closed before the next entry so handles do not pile
					// up; after an exception the block below closes the ones still open.
					bufferdOutputStream.close();
					fileOutputStream.close();
					inputStream.close();
					SogouMapLog.i("SysUtils", "extract file end:"
							+ szName);
				}
			}
			zipFile.close();
			zipInputStream.close();
			SogouMapLog.i("SysUtils", "extract success");
		} catch (IOException e) {
			bResult = false;
			ioException = e;
		}

		// Runs only after an IOException; on success every stream was already closed.
		if (ioException != null) {
			try {
				if (bufferdOutputStream != null)
					bufferdOutputStream.close();
				if (fileOutputStream != null)
					fileOutputStream.close();
				if (inputStream != null)
					inputStream.close();
				if (zipFile != null)
					zipFile.close();
				if (zipInputStream != null)
					zipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ioException.printStackTrace();
			SogouMapLog.i("SysUtils", "extract failed");
		}
		return bResult;
	}

	/*
	 * 解压文件，条目路径去掉第一级目录
	 */
	public synchronized static boolean unzipSync(String zipPath,String destPath) {
		// Same as unzipSyncOri except that each entry name loses its first path component before
		// being joined to destPath.
		SogouMapLog.i("SysUtils", "unzip path:" + zipPath + " destPath:"
					+ destPath);

		boolean bResult = true;
		if (NullUtils.isNull(zipPath) || NullUtils.isNull(destPath)) {
			bResult = false;
		}

		if (!new File(zipPath).exists()) {
			bResult = false;
		}
		IOException ioException = null;
		BufferedOutputStream bufferdOutputStream = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		ZipFile zipFile = null;
		ZipInputStream zipInputStream = null;
		try {
			zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
			zipFile = new ZipFile(zipPath);

			/* 获取zip文件内的项目 */
			for (ZipEntry zipEntry; (zipEntry = zipInputStream.getNextEntry()) != null;) {
				String szName = zipEntry.getName();
				// Example: "pack/city/a.dat" has its separator at index 4 and becomes
				// "city/a.dat"; a name with no separator gives -1 and substring(0) keeps it whole.
				// The top-level entry "pack/" becomes empty and maps to destPath itself, which
				// passes isInsideDir by equality.
				int nIndex = szName.indexOf(File.separator);
				szName = szName.substring(nIndex + 1);

				szName = destPath + szName;

				File file = new File(szName);
				if (!isInsideDir(file, destPath)) {
					bResult = false;
					break;
				}
				if (zipEntry.isDirectory()) {
					// 本身就是文件夹的情况
					bResult = file.isDirectory() || file.mkdirs();
					if (!bResult) {
						break;
					}
				} else {
					/* 建立这个对应的文件夹 */
					if (!file.getParentFile().exists()) {
						bResult = file.getParentFile().mkdirs();
						if (!bResult) {
							break;
						}
					}
					if (!file.exists()) {
						file.createNewFile();
					} else {
						file.delete();
						file.createNewFile();
					}
					/* 读出文件内容 */
					/* 得到输出流,写到目标文件 */
					fileOutputStream = new FileOutputStream(file);
					bufferdOutputStream = new BufferedOutputStream(
							fileOutputStream, 1024);
					/* 得到zip条目的输入流 */
					inputStream = zipFile.getInputStream(zipEntry); 
					byte data[] = new byte[1024];
					/* 读出数据 */
					int nCount;
					while ((nCount = inputStream.read(data, 0, 1024)) > -1) {
						bufferdOutputStream.write(data, 0, nCount);
					}
					bufferdOutputStream.close();
					fileOutputStream.close();
					inputStream.close();
					SogouMapLog.i("SysUtils", "extract file end:"
							+ szName);
				}
			}
			zipFile.close();
			zipInputStream.close();
			SogouMapLog.i("SysUtils", "extract success");
		} catch (IOException e) {
			bResult = false;
			ioException = e;
		}

		if (ioException != null) {
			try {
				if (bufferdOutputStream != null)
					bufferdOutputStream.close();
				if (fileOutputStream != null)
					fileOutputStream.close();
				if (inputStream != null)
					inputStream.close();
				if (zipFile != null)
					zipFile.close();
				if (zipInputStream != null)
					zipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ioException.printStackTrace();
			SogouMapLog.i("SysUtils", "extract failed");
		}		
		return bResult;
	}
	
	/**
	 * @param zipPath
	 *            解压路径
	 * @param destPath
	 *            解压出路径
	 * @return boolean
	 */
	public boolean unzip(String zipPath,String destPath) {
		// Instance method and not synchronized; names are stripped as in unzipSync.
		SogouMapLog.i("SysUtils", "unzip path:" + zipPath + " destPath:"
				+ destPath);

		boolean bResult = true;
		if (NullUtils.isNull(zipPath) || NullUtils.isNull(destPath)) {
			bResult = false;
		}

		if (!new File(zipPath).exists()) {
			bResult = false;
		}
		IOException ioException = null;
		BufferedOutputStream bufferdOutputStream = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		ZipFile zipFile = null;
		ZipInputStream zipInputStream = null;
		try {
			zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
			zipFile = new ZipFile(zipPath);

			/* 获取zip文件内的项目 */
			for (ZipEntry zipEntry; (zipEntry = zipInputStream.getNextEntry()) != null;) {
				String szName = zipEntry.getName();
				int nIndex = szName.indexOf(File.separator);
				szName = szName.substring(nIndex + 1);

				szName = destPath + szName;

				File file = new File(szName);
				if (!isInsideDir(file, destPath)) {
					bResult = false;
					break;
				}
				if (zipEntry.isDirectory()) {
					// 本身就是文件夹的情况
					if (!file.exists()) {
						bResult = file.mkdirs();
						if (!bResult) {
							break;
						}
					}
				} else {
					/* 建立这个对应的文件夹 */
					if (!file.getParentFile().exists()) {
						bResult = file.getParentFile().mkdirs();
						if (!bResult) {
							break;
						}
					}
					if (!file.exists()) {
						file.createNewFile();
					} else {
						file.delete();
						file.createNewFile();
					}
					/* 读出文件内容 */
					/* 得到输出流,写到目标文件 */
					fileOutputStream = new FileOutputStream(file);
					bufferdOutputStream = new BufferedOutputStream(
							fileOutputStream, 1024);
					/* 得到zip条目的输入流 */
					inputStream = zipFile.getInputStream(zipEntry); 
					// Data is copied only when available() reports more than zero bytes; otherwise
					// the file stays empty, as created above.
					if(inputStream.available()>0){
						byte data[] = new byte[1024];
						/* 读出数据 */
						int nCount;
						while ((nCount = inputStream.read(data, 0, 1024)) > -1) {
							bufferdOutputStream.write(data, 0, nCount);
						}
					}
					
					bufferdOutputStream.close();
					fileOutputStream.close();
					inputStream.close();
					SogouMapLog.i("SysUtils", "extract file end:"
							+ szName);
				}
			}
			zipFile.close();
			zipInputStream.close();
			SogouMapLog.i("SysUtils", "extract success");
		} catch (IOException e) {
			bResult = false;
			ioException = e;
		}

		if (ioException != null) {
			try {
				if (bufferdOutputStream != null)
					bufferdOutputStream.close();
				if (fileOutputStream != null)
					fileOutputStream.close();
				if (inputStream != null)
					inputStream.close();
				if (zipFile != null)
					zipFile.close();
				if (zipInputStream != null)
					zipInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ioException.printStackTrace();
			SogouMapLog.i("SysUtils", "extract failed");
		}
		return bResult;
	}
	
	public static File getFile(String path) {
		try {
			// Returns the File only when it exists; a null path throws inside the try and yields
			// null.
			File file = new File(path);
			if (file.exists()) {
				return file;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}
	
	public static List<File> getFiles(String path) {
		List<File> list = new ArrayList<File>();
		try {
			File dirFile = new File(path);
			if(dirFile.exists() && dirFile.listFiles() != null){
				// Arrays.asList gives a fixed-size list, so adding to the result throws
				// UnsupportedOperationException, unlike the empty ArrayList returned for a missing
				// or unlistable directory.
				list = Arrays.asList(dirFile.listFiles());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}
	
	public static boolean forceDelete(String dirPath) {
		// Makes up to 3 attempts and stops at the first success. Unlike deleteFile(String), it
		// does not require external storage to be mounted.
		if(NullUtils.isNull(dirPath)){
			return false;
		}

		File dirFile = new File(dirPath); 
		boolean bTFlag = false;
		int i = 0;
		while (!bTFlag && i < 3) {
			i++;
			SogouMapLog.e("HandleNavCityPack","try to delete file " + dirPath + " cnt:" + i);
			// Requests a collection before each try, so that unreachable open streams can be
			// finalized and release their file handles.
			System.gc(); 
			bTFlag = deleteFile(dirFile);
		}		
		return bTFlag;
	}
	
	/**
	 * 删除目录
	 */
	public static boolean forceDeleteByRuntime(String strFileName) {  
		// Passing the arguments as an array keeps a path containing spaces as one argument.
		if(NullUtils.isNull(strFileName)){
			return false;
		}
        boolean bResult = false;
        try {  
            // 路径作为单独参数传入，避免含空格的路径被拆分成多个参数
            Process process = Runtime.getRuntime().exec(new String[] {"rm", "-r", strFileName});  
            SogouMapLog.e("HandleNavCityPack","rm -r " + strFileName);
            // waitFor blocks the calling thread until rm exits; only exit code 0 counts as
            // success, and any Throwable, interruption included, gives false.
            bResult = process.waitFor() == 0;
        }catch(Throwable e) {  
            e.printStackTrace();
            SogouMapLog.e("HandleNavCityPack","rm -r fial " + e);
        } 
        return bResult;
    } 
	
	/**
	 * @param dir
	 * @return long 文件夹大小
	 * 
	 * @throws Exception
	 */
	public static long getDirectionSize(File dir) throws Exception {
		// Sums the lengths of regular files at every depth; directories add nothing themselves.
		// Example: a.txt of 10 bytes and sub/b.txt of 5 bytes give 15.
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return 0;
		}
		long len = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				len += getDirectionSize(files[i]);
			} else {
				len += files[i].length();
			}
		}
		return len;
	}
	
	public static long getFileSize(File file) throws Exception {
		if (file == null || !file.exists()) {
			return 0;
		}
		// For a directory, File.length is unspecified; use getDirectionSize instead.
		return file.length();
	}
	
	public static boolean moveFile(String srcFilePath, String destDirPath) {
		File srcFile = new File(srcFilePath);
		if (!srcFile.exists() || !srcFile.isFile()) {
			return false;
		}
		File destDir = new File(destDirPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		// Keeps the file name; renameTo returns false when the move cannot be done as a rename,
		// such as across file systems.
		return srcFile.renameTo(new File(destDirPath + File.separator
				+ srcFile.getName()));
	}
	
	public static boolean moveDirectory(String srcDirPath, String destDirPath) {
		File srcDir = new File(srcDirPath);
		if (!srcDir.exists() || !srcDir.isDirectory()) {
			return false;
		}
		File destDir = new File(destDirPath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		File[] files = srcDir.listFiles();
		// Results of the individual moves are not checked, so the return value is only the final
		// delete of srcDir, which fails if anything is left in it.
		for (File file : files) {
			if (file.isFile()) {
				moveFile(file.getAbsolutePath(), destDir.getAbsolutePath());
			} else if (file.isDirectory()) {
				moveDirectory(file.getAbsolutePath(), destDir.getAbsolutePath()
						+ File.separator + file.getName());
			}
		}
		return srcDir.delete();
	}
	
	/**
	 * Returns null for a missing file. Lines are joined without separators, so "a\nb" reads as
	 * "ab", and a read error returns whatever was read up to that point.
	 */
	@SuppressWarnings("resource")
	public static String ReadFile(String path) {
		File file = null;
		// 读取文件
		file = new File(path);
		if (file.exists()) {
			// 读取文件
			BufferedReader br = null;
			String jsonStr = "";
			try {
				br = new BufferedReader(new FileReader(file));
				String readline = "";
				while ((readline = br.readLine()) != null) {
					jsonStr = jsonStr + readline;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						
					}
				}
			}
			return jsonStr;
		} else {
			return null;
		}
	}
	
	/**
	 * 保存文件到指定目录
	 * 
	 * @param data
	 * @param fullFileDir
	 * @param fileName
	 * @return 文件的完整路径
	 */
	public static String saveFile(byte[] data, String fullFileDir,
			String fileName) {
		// mkdir creates only the last directory level. The absolute path is returned even when
		// writing failed and the error was only printed.
		File fileDir = new File(fullFileDir);
		if (!fileDir.exists()) {
			fileDir.mkdir();
		}
		File file = new File(fileDir, fileName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file.getAbsolutePath();
	}
}
