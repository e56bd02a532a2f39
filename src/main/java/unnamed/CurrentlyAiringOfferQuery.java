/*
 * Builds and starts a guide query for the offer airing right now on one channel. Invoking it with
 * no arguments reads the clock twice to form a short time window and creates an offer search for
 * the current device body and the given channel. It stores the resulting query on the list item
 * model, sends responses to a new OfferSearchResponseListener and errors to the model's error
 * handler method, and then starts the query.
 */
package unnamed;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.OfferSearch;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Date;

import java.util.GregorianCalendar;

public class CurrentlyAiringOfferQuery extends Function
{
  public Device2 device;

  public Channel channel;

  public ChannelTuner listItemModel;

  public CurrentlyAiringOfferQuery(Device2 device, Channel channel, ChannelTuner listItemModel) {
    super(0, 0);
    this.device = device;
    this.channel = channel;
    this.listItemModel = listItemModel;
  }

  @Override
  public Object __hx_invoke0_o()
  {
    // Search window: from now until one second later, in local milliseconds.
    Date now = TimeSource.getNowTime();
    // A Date may hold only its UTC calendar, so the local calendar is built from the UTC
    // milliseconds before it is read.
    if (now.calendar == null) {
      (now.calendar = new GregorianCalendar()).setTimeInMillis(now.utcCalendar.getTimeInMillis());
    }
    double startTime = Runtime.toDouble(now.calendar.getTimeInMillis());
    Date later = TimeSource.getNowTime();
    if (later.calendar == null) {
      (later.calendar = new GregorianCalendar()).setTimeInMillis(later.utcCalendar.getTimeInMillis());
    }
    // The two clock reads can differ, so the window runs from the first read to the second read
    // plus 1000 ms; for example, reads of 5000 and 5002 give 5000 to 6002.
    double endTime = (Runtime.toDouble(later.calendar.getTimeInMillis())) + 1000;
    OfferSearch offerSearch = GuideRequestFactory.createVideoPlayerOfferSearch(new Id(Runtime.toString(CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceBodyId())), channel, startTime, endTime);
    // The query is stored on the model, and both handlers below attach to this stored instance
    // rather than to a local copy.
    listItemModel.mCurrentOfferQuery = ( QueryFactory.get_factory().createQuestionAnswer(offerSearch, ChannelTuner.TAG, null, new MindRpcChannel(true, null, null, null, null)) );
    // The second argument to add is call-site metadata only and does not change which handler
    // runs.
    listItemModel.mCurrentOfferQuery.get_responseSignal().add(new OfferSearchResponseListener(device, channel, listItemModel), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.mobile.guide.MobileGuideListItemModelImpl", "MobileGuideListItemModelImpl.hx", "queryForCurrentlyAiringOffer"}, new String[]{"lineNumber"}, new double[]{695}));
    // The Closure names its target method by string, so renaming that method on the model breaks
    // this wiring without a compile error.
    listItemModel.mCurrentOfferQuery.get_errorSignal().add(new Closure(listItemModel, "handleCurrentlyAiringOfferSearchErrorResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.mobile.guide.MobileGuideListItemModelImpl", "MobileGuideListItemModelImpl.hx", "queryForCurrentlyAiringOffer"}, new String[]{"lineNumber"}, new double[]{696}));
    // Start comes last so both handlers are registered before any response or error can arrive.
    listItemModel.mCurrentOfferQuery.start(null, null);

    return null;
  }
}
