// Stand-in for the host engine's platform view type: the host shows getView() and calls dispose()
// when it drops the view.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
  View getView();

  void dispose();
}
