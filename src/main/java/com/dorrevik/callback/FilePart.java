package com.dorrevik.callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 文件体实例，可以从本地文件，或者缓存改写<br>
 * 1. 从本地文件加载<br>
 * 2. 从缓存中加载<br>
 * 3. 改写内容
 */
public final class FilePart {
	private String name;
	private String fileName;
	/**
	 * Set only by the file constructor, which leaves bytes null; the byte constructor leaves file
	 * and stream null, so each instance holds a single content source.
	 */
	private File file;
	private InputStream stream;
	private byte[] bytes;
	/**
	 * Kept whenever a constructor receives a null mimeType.
	 */
	private String contentType = "application/octet-stream";

	/**
	 * 创建<code>FilePart</code>实例
	 * 
	 * @param name
	 *            字段名
	 * @param file
	 *            文件
	 * @param mimeType
	 *            MIME媒体类型
	 * @param fileName 文件名
	 */
	private FilePart(String name, File file, String fileName, String mimeType) {
		this.name = name;
		this.fileName = fileName;
		this.file = file;
		try {
			// The stream is opened at construction; if the file cannot be opened, the exception is
			// only printed, construction still completes, and stream stays null.
			this.stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (null != mimeType) {
			this.contentType = mimeType;
		}
	}

	/**
	 * 创建<code>FilePart</code>实例，内容在数组（缓存）中
	 * 
	 * @param name
	 *            字段名
	 * @param bytes
	 *            文件内容
	 * @param filename
	 *            文件名
	 * @param mimeType
	 *            MIME媒体类型
	 */
	private FilePart(String name, byte[] bytes, String filename, String mimeType) {
		this.name = name;
		this.fileName = filename;
		this.bytes = bytes;
		if (null != mimeType) {
			this.contentType = mimeType;
		}
	}

	public final File getFile() {
		return file;
	}

	/**
	 * Returns the stream opened in the constructor, or null for byte-backed parts and for files
	 * that failed to open.
	 */
	public final InputStream getStream() {
		return stream;
	}

	/**
	 * Returns the held array itself, not a copy; null for file-backed parts.
	 */
	public final byte[] getBytes() {
		return bytes;
	}

	public final String getName() {
		return name;
	}

	private void setName(String name) {
		this.name = name;
	}

	public final String getFileName() {
		return fileName;
	}

	private void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getContentType() {
		return contentType;
	}

	private void setContentType(String contentType) {
		this.contentType = contentType;
	}

}
