package com.ralrarix.proappfr.editeurVideoCutterFr;

import java.io.File;
import java.io.FileFilter;

// SKELETON: to be written (folder area)
class DirectoryFilter implements FileFilter {
	DirectoryFilter(FolderChooser chooser) { }
	@Override public boolean accept(File file) { return file.isDirectory(); }
}
