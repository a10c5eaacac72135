/*
 * Downloads a URL into a file in two steps: the body is streamed into "<fileName>.temp" in the
 * target directory, and the temp file is renamed to fileName only after the stream is closed.
 * doQuery casts the params, runs query and attaches a clone of the params to the result it gets
 * back. Local file errors and a failed rename return a result with code -1. An error from the
 * transfer itself deletes the temp file and surfaces as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.download;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpException;

/**
 * 下载文件
 */
public class FileDownloadQueryImpl extends AbstractQuery<FileDownloadQueryResult> {
	
	@Override 
	protected String getFunName() { 
		return "File"; 
	}		

	public FileDownloadQueryImpl() {
		super(null);
	}

    @Override
    protected FileDownloadQueryResult doQuery(AbstractQueryParams param, String baseUrl) throws HttpException, ParseException {
        SogouMapLog.v("Query", "FileDownloadQueryResult url:" + baseUrl);

        // Unchecked cast: params of any other type end in ClassCastException.
        FileDownloadQueryParams p = (FileDownloadQueryParams) param;

        FileDownloadQueryResult result = query(p, baseUrl);
        result.setRequest(p.clone());
        return result;
    }

	private FileDownloadQueryResult query(FileDownloadQueryParams param, String baseUrl) throws ParseException {
		SogouMapLog.e("Query", "navNearby:"+baseUrl);
		SogouMapLog.v("Query", "mkdirs:"+new File(param.getFilePath()).mkdirs());
        String filename = param.getFileName();
        String filenameTemp = param.getFileName()+".temp";
		
		// 创建下载文件的地址
		File fileDir = new File(param.getFilePath());
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File saveFile = null;
		try {
			// 创建临时文件，以便在下载失败的时候删除，同时在下载成功时才能对其重命名
            saveFile = new File(param.getFilePath(), filenameTemp);
            // Deleting first makes createNewFile start from an empty file. Its return value is
            // only logged, so an existing file that cannot be removed does not stop the download.
            saveFile.delete();
			SogouMapLog.v("Query", "createNewFile:"+saveFile.createNewFile());
		}
        catch(IOException ex) {
            ex.printStackTrace();
			if (saveFile != null) {
				saveFile.delete();
			}
            return new FileDownloadQueryResult(-1, ex.getMessage());
		}

        FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(saveFile);
            // For filePath "maps" and fileName "a.dat", the body is written to maps/a.dat.temp and
            // later renamed to maps/a.dat.
            mNetUtil.httpGet(baseUrl, stream);
        }
        catch(FileNotFoundException ex) {
            ex.printStackTrace();
			if (saveFile != null) {
				saveFile.delete();
			}
            return new FileDownloadQueryResult(-1, ex.getMessage());
        }
        catch (Exception ex) {
			if (saveFile != null) {
				saveFile.delete();
			}
            throw new ParseException(ex.getMessage());
        }
		finally {
			// The finally block runs on every path, so the stream is closed before the temp file
			// is deleted or renamed.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		File newFile = new File(param.getFilePath(), filename);
        // renameTo does not replace an existing file everywhere, so the old target is removed
        // first. The result is code -1 if the rename returns false.
        newFile.delete();
		boolean renamed = saveFile.renameTo(newFile);//重命名下载好的文件
		SogouMapLog.v("Query", "renameTo:"+renamed);
		if (!renamed) {
			saveFile.delete();
			return new FileDownloadQueryResult(-1, "renameTo failed: " + newFile.getAbsolutePath());
		}
        // On success the result has code 0, a null message and the absolute path of the renamed
        // file.
        return new FileDownloadQueryResult(0, null, newFile.getAbsolutePath());
	}
}
