/*
 * Carries a query and its results to the main thread, where run hands them to the base
 * deliverResults via superDeliverResults.
 */
package com.melrodex.shots.search;

import java.util.List;

final class DeliverRunnable implements Runnable {

  private MainSearchAdapter owner;
  private String query;
  private List results;

  DeliverRunnable(MainSearchAdapter owner, String query, List results) {
    this.owner = owner;
    this.query = query;
    this.results = results;
  }

  @Override public final void run() {
    owner.superDeliverResults(query, results);
  }
}
