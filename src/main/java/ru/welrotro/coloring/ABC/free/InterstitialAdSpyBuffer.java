package ru.welrotro.coloring.ABC.free;

/**
 * Static holder for the interstitial delay, shared across the process. The download task
 * overwrites both fields from the server.
 */
class InterstitialAdSpyBuffer {
	
	/**
	 * Both fields start equal, and a successful download keeps them equal.
	 */
	static int CounterLimit = 15; //15 - это значение по умолчанию. потом скачается из интернета
	static int downloadedInterstitialDelay = 15;

}
