/*
 * Serves a preview model whose display data is built inside each getter, while start issues one
 * live preview query for the offer id. That id and the current device's body id go into an
 * OfferPreviewGet, and the handlers registered on the query's signals only log the outcome. The id
 * and the query are the only state; destroy releases the query. The reflection methods map field
 * and method names to the same members so that dynamic callers can reach them by string.
 */
package unnamed;

import com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreview;
import com.torvatro.core.cloudcore.openapi.previewsservice.OfferPreviewGet;
import com.torvatro.core.ds.TimeSpan;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Credit;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.VideoResolution;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.RecordingAvailability;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.DurationModel;
import com.torvatro.uimodels.common.DurationModelImpl;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.AuthenticationConfigurationModel;
import com.torvatro.uimodels.model.CreditModelImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.contentmodel.CriticRatingsModel;
import com.torvatro.uimodels.model.contentmodel.CriticRatingsModelImpl;
import com.torvatro.uimodels.model.contentmodel.ProviderInfoModel;
import com.torvatro.uimodels.model.contentmodel.ProviderInfoModelImpl;
import com.torvatro.uimodels.model.contentmodel.ShowingAttributeModel;
import com.torvatro.uimodels.model.contentmodel.ShowingAttributeModelImpl;
import com.torvatro.uimodels.model.contentmodel.SourceIconModels;
import com.torvatro.uimodels.model.contentmodel.SourceIconModelsImpl;
import com.torvatro.uimodels.model.contentmodel.StatusMessageModel;
import com.torvatro.uimodels.model.contentmodel.StatusMessageModelImpl;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import java.util.GregorianCalendar;

/*
   Implementation of PreviewModel for testing purposes using OpenApi queries.
   Note that this PreviewModelImpl has many hard-coded values and is only meant to be a
   development helper.
*/
public class PreviewModelImpl extends HxObject implements PreviewModel
{
  /**
   * Tag passed when the preview query is created in start.
   */
  public static String CN = "PreviewModelImpl";

  /**
   * Used by the empty-creation path; both fields keep their Java default of null until the static
   * constructor below sets them.
   */
  public PreviewModelImpl(EmptyObject empty)
  {
  }

  public PreviewModelImpl(String id)
  {
    super();

    mOfferPreviewGetQuestionAnswer = null;

    mId = id;
  }

  public static Object __hx_create(Array array)
  {
    // The first array element becomes the offer id after conversion with Runtime.toString.
    return new PreviewModelImpl(Runtime.toString(array.__get(0)));
  }

  public static Object __hx_createEmpty()
  {
    return new PreviewModelImpl(EmptyObject.EMPTY);
  }

  /**
   * Constructor body for objects that were created empty; it sets the same two fields as the
   * String constructor.
   */
  public static void __hx_ctor_com_torvatro_uimodels_model_previewmodel_PreviewModelImpl(PreviewModelImpl model, String id)
  {
    model.mOfferPreviewGetQuestionAnswer = null;
    model.mId = id;
  }

  //--------------------------------- Reflection support

  @Override
  public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    // A method name yields a Closure bound to this instance so the caller can invoke it later, the
    // two field names yield their current values, and any other name falls through to the parent
    // lookup.
    switch (field)
    {
      case "getDisplayStartTime":
        return new Closure(this, "getDisplayStartTime");
      case "getSourceIconModel":
        return new Closure(this, "getSourceIconModel");
      case "getCriticRatings":
        return new Closure(this, "getCriticRatings");
      case "getCreditCount":
        return new Closure(this, "getCreditCount");
      case "setListener":
        return new Closure(this, "setListener");
      case "getCategoryLabel":
        return new Closure(this, "getCategoryLabel");
      case "mOfferPreviewGetQuestionAnswer":
        return mOfferPreviewGetQuestionAnswer;
      case "getChannelLogoUrl":
        return new Closure(this, "getChannelLogoUrl");
      case "getShowingAttributeModel":
        return new Closure(this, "getShowingAttributeModel");
      case "getChannelVideoFormat":
        return new Closure(this, "getChannelVideoFormat");
      case "getPremierYear":
        return new Closure(this, "getPremierYear");
      case "onOfferPreviewGetError":
        return new Closure(this, "onOfferPreviewGetError");
      case "getCreditAt":
        return new Closure(this, "getCreditAt");
      case "getDisplayEndTime":
        return new Closure(this, "getDisplayEndTime");
      case "onOfferPreviewGetResponse":
        return new Closure(this, "onOfferPreviewGetResponse");
      case "getChannelCallSign":
        return new Closure(this, "getChannelCallSign");
      case "hasRecording":
        return new Closure(this, "hasRecording");
      case "getResolutionType":
        return new Closure(this, "getResolutionType");
      case "hasAudioDescription":
        return new Closure(this, "hasAudioDescription");
      case "getSubTitle":
        return new Closure(this, "getSubTitle");
      case "mId":
        return mId;
      case "stop":
        return new Closure(this, "stop");
      case "getDuration":
        return new Closure(this, "getDuration");
      case "isNew":
        return new Closure(this, "isNew");
      case "isPpv":
        return new Closure(this, "isPpv");
      case "start":
        return new Closure(this, "start");
      case "getInternalRating":
        return new Closure(this, "getInternalRating");
      case "getChannelNumber":
        return new Closure(this, "getChannelNumber");
      case "getSeasonNumber":
        return new Closure(this, "getSeasonNumber");
      case "getBodyId":
        return new Closure(this, "getBodyId");
      case "getRecordingAvailability":
        return new Closure(this, "getRecordingAvailability");
      case "getStatusMessageModel":
        return new Closure(this, "getStatusMessageModel");
      case "getProviderInfoModel":
        return new Closure(this, "getProviderInfoModel");
      case "getFirstAiredDate":
        return new Closure(this, "getFirstAiredDate");
      case "getMovieYear":
        return new Closure(this, "getMovieYear");
      case "getEpisodeNumber":
        return new Closure(this, "getEpisodeNumber");
      case "getStarRating":
        return new Closure(this, "getStarRating");
      case "destroy":
        return new Closure(this, "destroy");
      case "getDescription":
        return new Closure(this, "getDescription");
      case "getTitle":
        return new Closure(this, "getTitle");
      case "hasLiveTvOffer":
        return new Closure(this, "hasLiveTvOffer");
      case "isAdult":
        return new Closure(this, "isAdult");
      default:
        break;
    }
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }

  @Override
  public void __hx_getFields(Array<String> fields)
  {
    // Own fields are listed first, then the parent adds its own.
    fields.push("mId");
    fields.push("mOfferPreviewGetQuestionAnswer");
    super.__hx_getFields(fields);
  }

  @Override
  public Object __hx_invokeField(String field, Array args)
  {
    // Arguments are read from args by position and converted with Runtime.toInt where an int is
    // needed; void methods return null so every case yields an Object. For example,
    // getChannelLogoUrl takes args 0 and 1 as width and height.
    switch (field)
    {
      case "getDisplayStartTime":
        return getDisplayStartTime();
      case "getSourceIconModel":
        return getSourceIconModel();
      case "getCriticRatings":
        return getCriticRatings();
      case "getCreditCount":
        return getCreditCount();
      case "setListener":
        setListener((ModelListener2) args.__get(0));
        return null;
      case "getCategoryLabel":
        return getCategoryLabel();
      case "getChannelLogoUrl":
        return getChannelLogoUrl(Runtime.toInt(args.__get(0)), Runtime.toInt(args.__get(1)));
      case "getShowingAttributeModel":
        return getShowingAttributeModel();
      case "getChannelVideoFormat":
        return getChannelVideoFormat();
      case "getPremierYear":
        return getPremierYear();
      case "onOfferPreviewGetError":
        onOfferPreviewGetError();
        return null;
      case "getCreditAt":
        return getCreditAt(Runtime.toInt(args.__get(0)));
      case "getDisplayEndTime":
        return getDisplayEndTime();
      case "onOfferPreviewGetResponse":
        onOfferPreviewGetResponse();
        return null;
      case "getChannelCallSign":
        return getChannelCallSign();
      case "hasRecording":
        return hasRecording();
      case "getResolutionType":
        return getResolutionType();
      case "hasAudioDescription":
        return hasAudioDescription();
      case "getSubTitle":
        return getSubTitle();
      case "stop":
        stop();
        return null;
      case "getDuration":
        return getDuration();
      case "isNew":
        return isNew();
      case "isPpv":
        return isPpv();
      case "start":
        start();
        return null;
      case "getInternalRating":
        return getInternalRating();
      case "getChannelNumber":
        return getChannelNumber();
      case "getSeasonNumber":
        return getSeasonNumber();
      case "getBodyId":
        return getBodyId();
      case "getRecordingAvailability":
        return getRecordingAvailability();
      case "getStatusMessageModel":
        return getStatusMessageModel();
      case "getProviderInfoModel":
        return getProviderInfoModel();
      case "getFirstAiredDate":
        return getFirstAiredDate();
      case "getMovieYear":
        return getMovieYear();
      case "getEpisodeNumber":
        return getEpisodeNumber();
      case "getStarRating":
        return getStarRating();
      case "destroy":
        destroy();
        return null;
      case "getDescription":
        return getDescription();
      case "getTitle":
        return getTitle();
      case "hasLiveTvOffer":
        return hasLiveTvOffer();
      case "isAdult":
        return isAdult();
      default:
        break;
    }
    return super.__hx_invokeField(field, args);
  }

  @Override
  public Object __hx_setField(String field, Object value, boolean handleProperties)
  {
    switch (field)
    {
      case "mId":
        // mId is converted with Runtime.toString, while the query field is cast, so a value of any
        // other type throws ClassCastException; each case returns the value exactly as given.
        mId = Runtime.toString(value);
        return value;
      case "mOfferPreviewGetQuestionAnswer":
        mOfferPreviewGetQuestionAnswer = (IQueryQuestionAnswer) value;
        return value;
      default:
        break;
    }
    return super.__hx_setField(field, value, handleProperties);
  }

  //--------------------------------- Model implementation

  @Override
  public void setListener(ModelListener2 listener)
  {
  }

  @Override
  public void destroy()
  {
    // Clearing the reference after destroy makes a second call do nothing.
    if (mOfferPreviewGetQuestionAnswer != null)
    {
      mOfferPreviewGetQuestionAnswer.destroy();
      mOfferPreviewGetQuestionAnswer = null;
    }
  }

  @Override
  public String getChannelLogoUrl(int width, int height)
  {
    return "http://www.test.com/testimage.jpg";
  }

  @Override
  public String getDescription()
  {
    return "Description";
  }

  @Override
  public boolean isNew()
  {
    return true;
  }

  @Override
  public boolean hasLiveTvOffer()
  {
    return true;
  }

  @Override
  public boolean hasRecording()
  {
    return true;
  }

  @Override
  public AuthenticationConfigurationModel getCreditAt(int index)
  {
    // The index is ignored and a new credit is built on every call, which matches getCreditCount
    // reporting exactly one credit.
    Credit credit = Credit.create();
    // Each field is written twice, through auditSetValue on the descriptor and set on the field
    // map, so the two stay in step.
    credit.mDescriptor.auditSetValue(318, "ActorFirst");
    credit.mFields.set(318, "ActorFirst");
    credit.mDescriptor.auditSetValue(320, "ActorLast");
    credit.mFields.set(320, "ActorLast");
    credit.mDescriptor.auditSetValue(321, "ActorMiddle");
    credit.mFields.set(321, "ActorMiddle");

    return new CreditModelImpl(credit, null);
  }

  @Override
  public int getCreditCount()
  {
    return 1;
  }

  @Override
  public boolean hasAudioDescription()
  {
    return true;
  }

  @Override
  public RecordingAvailability getRecordingAvailability()
  {
    return RecordingAvailability.RECORDING_AVAILABLE;
  }

  @Override
  public ProgramTitle getTitle()
  {
    TitleModel tm = new TitleModel();
    tm.setTitle("PreviewModel title");
    return tm;
  }

  @Override
  public String getSubTitle()
  {
    return "Episode Title";
  }

  @Override
  public String getCategoryLabel()
  {
    return "Drama, Reality";
  }

  @Override
  public int getSeasonNumber()
  {
    return 1;
  }

  @Override
  public int getEpisodeNumber()
  {
    return 1;
  }

  @Override
  public int getPremierYear()
  {
    return -1;
  }

  @Override
  public boolean isPpv()
  {
    return true;
  }

  @Override
  public boolean isAdult()
  {
    return true;
  }

  @Override
  public String getInternalRating()
  {
    return "PG, PG-13";
  }

  @Override
  public DurationModel getDuration()
  {
    // Forty-five minutes in milliseconds: 45 × 60 × 1000 = 2,700,000.
    return new DurationModelImpl(TimeSpan.createFromMilliSeconds(45 * (60*1000)));
  }

  @Override
  public CriticRatingsModel getCriticRatings()
  {
    return new CriticRatingsModelImpl();
  }

  @Override
  public double getStarRating()
  {
    return 1.0;
  }

  @Override
  public String getChannelNumber()
  {
    return "100";
  }

  @Override
  public String getChannelCallSign()
  {
    return "CallSign";
  }

  @Override
  public ResolutionType getChannelVideoFormat()
  {
    return ResolutionType.SD;
  }

  //----------------------------------

  @Override
  public void start()
  {
    // getBodyId falls back to a fixed string when no device is current, so the query is built even
    // without a device.
    OfferPreviewGet q = OfferPreviewGet.create(mId, getBodyId());

    // CN tags the query, and the reference is kept so the handlers can read its response and
    // destroy can release it.
    mOfferPreviewGetQuestionAnswer = ( QueryFactory.get_factory().createQuestionAnswer(q, PreviewModelImpl.CN, null, null) );
    // Closures name their targets by string, so these names must stay in step with the handler
    // methods and with the reflection switches above.
    mOfferPreviewGetQuestionAnswer.get_responseSignal().add(new Closure(this, "onOfferPreviewGetResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.previewmodel.PreviewModelImpl", "PreviewModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{56}));
    mOfferPreviewGetQuestionAnswer.get_errorSignal().add(new Closure(this, "onOfferPreviewGetError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.previewmodel.PreviewModelImpl", "PreviewModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{57}));
    // Started only after both signals are wired, so no response or error is missed.
    mOfferPreviewGetQuestionAnswer.start(null, null);
  }

  @Override
  public void stop()
  {
  }

  //--------------------------------- PreviewModel implementation

  @Override
  public double getFirstAiredDate()
  {
    // Date.fromString may leave the local calendar unset, so it is built from the UTC milliseconds
    // before the local time in milliseconds is read and returned as a double.
    Date date = Date.fromString("2021-01-27", null);
    if (date.calendar == null)
    {
      (date.calendar = new GregorianCalendar()).setTimeInMillis(date.utcCalendar.getTimeInMillis());
    }
    return Runtime.toDouble(date.calendar.getTimeInMillis());
  }

  @Override
  public double getDisplayStartTime()
  {
    Date date = Date.fromString("2021-01-27", null);
    if (date.calendar == null)
    {
      (date.calendar = new GregorianCalendar()).setTimeInMillis(date.utcCalendar.getTimeInMillis());
    }
    return Runtime.toDouble(date.calendar.getTimeInMillis());
  }

  @Override
  public double getDisplayEndTime()
  {
    // Same lazy-calendar pattern as the two getters above; only the parsed string differs.
    Date date = Date.fromString("2021-02-30", null);
    if (date.calendar == null)
    {
      (date.calendar = new GregorianCalendar()).setTimeInMillis(date.utcCalendar.getTimeInMillis());
    }
    return Runtime.toDouble(date.calendar.getTimeInMillis());
  }

  @Override
  public int getMovieYear()
  {
    return -1;
  }

  // ---------------------------------------- Other Models

  @Override
  public ShowingAttributeModel getShowingAttributeModel()
  {
    Offer offer = Offer.create();

    // Offer fields are set by numeric id using the same paired descriptor and field-map writes as
    // getCreditAt.
    offer.mDescriptor.auditSetValue(513, true);
    offer.mFields.set(513, true);
    offer.mDescriptor.auditSetValue(377, true);
    offer.mFields.set(377, true);
    offer.mDescriptor.auditSetValue(55, true);
    offer.mFields.set(55, true);
    offer.mFields.get(514);
    offer.mFields.get(538);
    // The resolution stored on this offer is UHD, while getChannelVideoFormat and
    // getResolutionType report SD.
    VideoResolution resolution = VideoResolution.UHD;
    offer.mDescriptor.auditSetValue(51, resolution);
    offer.mFields.set(51, resolution);
    offer.mDescriptor.auditSetValue(518, true);
    offer.mFields.set(518, true);
    offer.mDescriptor.auditSetValue(533, true);
    offer.mFields.set(533, true);

    return new ShowingAttributeModelImpl(offer, null, null);
  }

  @Override
  public ProviderInfoModel getProviderInfoModel()
  {
    DeviceManagerInternal devManagerInternal = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
    Device2 currentDevice = devManagerInternal != null ? devManagerInternal.getCurrentDeviceInternal() : null;
    // The partner id is a fixed string. The device is whatever the device manager reports as
    // current, or null when the device manager is missing.
    return new ProviderInfoModelImpl(new Id(Runtime.toString("PartnerId")), null, currentDevice);
  }

  public String getBodyId()
  {
    String bodyId = "Unavailable";

    DeviceManagerInternal devManagerInternal = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
    // getCurrentDeviceInternal is called only after the manager exists and reports a current
    // device; otherwise the initial fallback string is returned.
    if (devManagerInternal != null && devManagerInternal.hasCurrentDevice())
    {
      Device2 device = devManagerInternal.getCurrentDeviceInternal();
      bodyId = device.getBodyId();
    }

    return bodyId;
  }

  @Override
  public ResolutionType getResolutionType()
  {
    return ResolutionType.SD;
  }

  @Override
  public StatusMessageModel getStatusMessageModel()
  {
    // A null source object is passed, so the status model is built with no data behind it.
    return new StatusMessageModelImpl(((ITrioObject)(null)));
  }

  @Override
  public SourceIconModels getSourceIconModel()
  {
    Id nickHdStationId = new Id(Runtime.toString("tivo:pt.1009011"));
    Id nickStationId = new Id(Runtime.toString("tivo:pt.3455"));

    // Both offer arrays are empty, and the two ids are passed next to them as station ids.
    return new SourceIconModelsImpl(true, true, null, new Array<Offer>(new Offer[]{}), nickHdStationId,  new Array<Offer>(new Offer[]{}), nickStationId);
  }

  //-------------------------------------------------

  public void onOfferPreviewGetResponse()
  {
    // The log tag is the class name after its last dot: for "a.b.PreviewModelImpl", lastIndexOf
    // gives 3 and substr from 4 yields "PreviewModelImpl"; with no dot, -1 + 1 = 0 keeps the whole
    // name.
    String claz = Type.getClassName(Type.getClass(this));
    String trimmedClassName = StringExt.substr(claz, StringExt.lastIndexOf(claz, ".", null) + 1, null);

    // This needs a non-null response, since toString is called on it directly.
    Logger.feedLogger(LogLevel.INFO, trimmedClassName, "OfferPreviewGet success, response: " + (mOfferPreviewGetQuestionAnswer.get_response()).toString());

    if (mOfferPreviewGetQuestionAnswer.get_response() instanceof OfferPreview)
    {
      OfferPreview op = (OfferPreview) mOfferPreviewGetQuestionAnswer.get_response();
    }
  }


  public void onOfferPreviewGetError()
  {
    String claz = Type.getClassName(Type.getClass(this));
    String trimmedClassName = StringExt.substr(claz, StringExt.lastIndexOf(claz, ".", null) + 1, null);

    // Uses the same tag trimming as the success path and also logs at INFO, with the response text
    // appended.
    Logger.feedLogger(LogLevel.INFO, trimmedClassName, "OfferPreviewGet failed: " + (mOfferPreviewGetQuestionAnswer.get_response()).toString());
  }


  /**
   * Offer id sent with every preview query; it is set at construction or through reflection.
   */
  public String mId;

  /**
   * Null until start and again after destroy; while set, it holds the query whose response both
   * handlers read.
   */
  public IQueryQuestionAnswer mOfferPreviewGetQuestionAnswer;
}
