/*
 * Unpacks a zip archive from disk into a directory and returns an int status code. extractArchive
 * checks the archive path, creates the output directory, opens the archive and passes each entry
 * to extractEntry, calling the progress listener after each one. extractEntry first asks
 * isInsideDir whether the entry's resolved target lies under the output directory, and skips the
 * entry if not. It then either creates a directory or copies the entry's bytes into a file through
 * a 1024-byte buffer. The first exception from any entry stops the loop and yields STATUS_FAILED,
 * and files already written are left in place.
 */
package com.dorrevik.util.dbcache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipExtractor {

	/**
	 * Status codes returned by extractArchive, numbered consecutively from 0 (empty path) to 5
	 * (failed).
	 */
	public static int STATUS_EMPTY_PATH = 0;
	public static int STATUS_NO_SOURCE = STATUS_EMPTY_PATH + 1;
	public static int STATUS_IN_PROGRESS = STATUS_NO_SOURCE + 1;
	public static int STATUS_SUCCESS = STATUS_IN_PROGRESS + 1;
	public static int STATUS_CANCELLED = STATUS_SUCCESS + 1;
	public static int STATUS_FAILED = STATUS_CANCELLED + 1;
	private Context context;

	public ZipExtractor(Context context) {
		super();
		this.context = context;
	}

	/**
	 * A null or blank archivePath returns STATUS_EMPTY_PATH before anything touches the disk. A
	 * missing archive returns STATUS_NO_SOURCE, but only after outDir has already been created.
	 * progress is called once per entry, so it must be non-null for any non-empty archive.
	 */
	public static int extractArchive(String archivePath, String outDir,
			ProgressListener progress) {

		if (archivePath == null || "".equals(archivePath.trim())) {
			return STATUS_EMPTY_PATH;
		}

		// The output directory is created before the archive is checked, and the result of mkdirs
		// is not checked here.
		File output = new File(outDir);

		if (!output.exists()) {
			output.mkdirs();
		}

		File archiveSource = new File(archivePath);

		if (!archiveSource.exists()) {
			return STATUS_NO_SOURCE;
		}

		ZipFile zipFile;
		try {
			zipFile = new ZipFile(archiveSource);
		} catch (IOException e) {
			e.printStackTrace();
			return STATUS_FAILED;
		}

		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			// For a three-entry archive, progress receives (3,1), (3,2), (3,3), including for
			// entries that extractEntry skips.
			int totalEntries = zipFile.size();
			int currentEntryIndex = 0;
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				extractEntry(zipFile, entry, outDir);
				currentEntryIndex++;
				progress.onProgress(totalEntries, currentEntryIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return STATUS_FAILED;
		} finally {
			try {
				// The archive is closed in this finally block on both success and failure; a
				// failure to close is only printed and does not change the returned status.
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return STATUS_SUCCESS;
	}

	/**
	 * The target is outDir, a separator and the entry name joined as strings; copy errors are
	 * printed and then rethrown to extractArchive.
	 */
	private static void extractEntry(ZipFile zipFile, ZipEntry entry,
			String outDir) throws IOException {
		InputStream input = null;
		OutputStream output = null;
		File outputFile = null;
		String outputFileName = null;
		String uncompressedFileName = null;
		byte[] buffer = new byte[1024];

		uncompressedFileName = entry.getName();

		// An entry whose canonical target falls outside outDir, such as one named "../x", is
		// skipped without writing anything.
		if (!isInsideDir(outDir, new File(outDir + File.separator
				+ uncompressedFileName))) {
			return;
		}

		if (entry.isDirectory()) {

			outputFile = new File(outDir + File.separator + uncompressedFileName);
			if (!outputFile.exists()) {
				outputFile.mkdirs();
			}
			return;
		} else {

			String containingRealativePath = "";
			// The separator is kept in outputFileName: for "a/b.txt", containingRealativePath is
			// "a" and outputFileName is "/b.txt", so the join below rebuilds outDir/a/b.txt.
			int lastSeparatorIndex = uncompressedFileName
					.lastIndexOf(File.separator);

			if (lastSeparatorIndex != -1) {
				outputFileName = uncompressedFileName.substring(
						lastSeparatorIndex, uncompressedFileName.length());
				containingRealativePath = uncompressedFileName.substring(0,
						lastSeparatorIndex);

				File containingDir = new File(outDir + File.separator
						+ containingRealativePath);

				if (!containingDir.exists()) {
					containingDir.mkdirs();
				}
			} else {
				// With no separator in the name, containingDir is outDir itself, so mkdirs only
				// acts if outDir is missing.
				File containingDir = new File(outDir + File.separator
						+ containingRealativePath);

				if (!containingDir.exists()) {
					containingDir.mkdirs();
				}
				outputFileName = uncompressedFileName;
			}

			outputFile = new File(outDir + File.separator
					+ containingRealativePath + outputFileName);

			try {
				input = zipFile.getInputStream(entry);
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				// FileOutputStream truncates a file that already exists, so an earlier extraction
				// of the same name is overwritten.
				output = new FileOutputStream(outputFile);

				int nRead = 0;
				while ((nRead = input.read(buffer)) > 0) {
					output.write(buffer, 0, nRead);
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					if (input != null) {
						input.close();
					}
					if (output != null) {
						output.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Compares canonical paths so that ".." segments and symbolic links are resolved first. The
	 * trailing separator on the prefix stops "/out" from matching "/output/x", and the base
	 * directory itself counts as inside. An IOException returns false, so the entry is skipped.
	 */
	private static boolean isInsideDir(String outDir, File target) {
		try {
			String base = new File(outDir).getCanonicalPath();
			String path = target.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
