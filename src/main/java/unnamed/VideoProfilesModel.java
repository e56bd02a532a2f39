/*
 * Contract for a model of video profiles grouped by streaming device type. Besides the shared
 * listener and lifecycle calls, it adds refresh, flags for ready and error states, and the list of
 * allowed transport types.
 */
package unnamed;

import com.torvatro.core.trio.OfferTransportType;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.uimodels.model.Model;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.IHxObject;
import haxe.root.Array;

public abstract interface VideoProfilesModel extends IHxObject, Model
{
  @Override
  public abstract void setListener(ModelListener2 listener);

  @Override
  public abstract void addListener(ModelListener2 listener);

  @Override
  public abstract void removeListener(ModelListener2 listener);

  @Override
  public abstract void start();

  @Override
  public abstract void stop();

  @Override
  public abstract void destroy();

  public abstract void refresh();

  public abstract boolean isReady();

  public abstract boolean isError();

  /**
   * Profiles are addressed by device type and index, and the count for the same device type comes
   * from getVideoProfilesModelCount.
   */
  public abstract VideoProfileModel getVideoProfileModel(StreamingDeviceType deviceType, int index);

  public abstract int getVideoProfilesModelCount(StreamingDeviceType deviceType);

  public abstract Array<OfferTransportType> getAllowedTransportTypes();
}
