/*
 * A FileFilter for File.listFiles that passes a file only when it is a directory whose name lacks
 * a leading dot.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import java.io.File;
import java.io.FileFilter;

/** Folders only, hidden ones left out. */
class DirectoryFilter implements FileFilter {
	DirectoryFilter(FolderChooser chooser) {
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() && !file.getName().startsWith(".");
	}
}
