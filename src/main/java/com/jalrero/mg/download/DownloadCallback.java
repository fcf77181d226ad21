/*
 * Result listener for a background image download, one method per outcome.
 */
package com.jalrero.mg.download;

public interface DownloadCallback {
  void onSuccess();
  void onFail();
}
