/*
 * Runs a batch of renderer steps in list order as one queued task. Transformation uses it to
 * submit everything it collected during construction together.
 */
package com.melrodex.shots.opengl.model;

import java.util.ArrayList;

final class RunnableList implements Runnable {
	
	private ArrayList runnables;

	RunnableList(Transformation transformation, ArrayList pendingOperations) {
		this.runnables = pendingOperations;
	}

	@Override
	public void run() {
		for(Runnable r : (ArrayList<Runnable>) this.runnables)
			r.run();
	}

}
