/*
 * A Haxe-runtime model of user activity state that lets listeners register and unregister. It
 * redeclares two UserActivity methods: fullscreen watch-video changes and the playback state
 * provider.
 */
package unnamed;

import haxe.lang.IHxObject;

public interface UserActivityModel extends IHxObject, UserActivity {
   void addUserActivityModelListener(UserActivityModelListener listener);

   boolean getUserActivityState();

   @Override
   void onFullScreenWatchVideoActivityChanged();

   void removeUserActivityModelListener(UserActivityModelListener listener);

   @Override
   void setWatchVideoPlaybackStateProvider(WatchVideoPlaybackStateProvider provider);
}
