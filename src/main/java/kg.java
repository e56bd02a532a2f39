import com.torvatro.android.service.BaseDownloadingService;

/**
 * The download job service under the name BaseDownloadingService.getServiceClass() loads
 * ("kg"); the application compares that name with its process name to tell a download service
 * process from the main one. The manifest declares the service as BaseDownloadingService itself:
 * a manifest cannot name a class outside a package (a bare "kg" is read as one in the app's
 * package), and "kg" is no valid process name, so the service runs in the main process.
 */
public class kg extends BaseDownloadingService {
}
