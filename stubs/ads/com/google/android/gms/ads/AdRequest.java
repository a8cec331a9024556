package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (stubs/, see README): only the builder that
 * MediaUtils.loadAd calls. It carries nothing and asks no network.
 */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
