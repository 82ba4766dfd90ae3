/*
 * Receives progress percentages, the result file, or failure for one media request.
 */
package com.melrodex.shots;

import java.io.File;

public interface MediaCallback {

	void onSuccess(File resultFile);
	
	void onFailure();
	
	void onProgress(int percentsDone);

}
