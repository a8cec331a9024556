package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written (trim area)
class TrimmerListener {
	TrimmerListener(TrimActivity activity) { }
}
