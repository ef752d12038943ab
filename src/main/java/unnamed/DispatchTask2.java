/*
 * Runnable that carries one of two deferred actions, chosen by the kind each constructor sets.
 * Kind 0 reports an upload outcome (exception and bytes) to an UploadTask's callback. Kind 1
 * finishes a wakeful intent on a service once its last start id is handled. run casts the shared
 * Object fields back to the types the matching constructor stored.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import java.util.Map;

public final class DispatchTask2 implements Runnable {
	public final int kind;
	public final Object target;
	public final int startId;
	public final Object payload;
	public final Cloneable extra;

	public DispatchTask2(final UploadTask target, final int startId, final Exception payload, final byte[] extra, final Map map) {
		this.kind = 0;
		this.target = target;
		this.startId = startId;
		this.payload = payload;
		this.extra = extra;
	}

	public DispatchTask2(final TaskDispatcher4 target, final int startId, final ServiceContext payload, final Intent extra) {
		this.kind = 1;
		this.target = target;
		this.startId = startId;
		this.payload = payload;
		this.extra = extra;
	}

	@Override
	public final void run() {
		final int kind = this.kind;
		final Cloneable extra = this.extra;
		final Object payload = this.payload;
		final int startId = this.startId;
		final Object target = this.target;
		switch (kind) {
			default: {
				final TaskDispatcher4 taskDispatcher4 = (TaskDispatcher4) target;
				final ServiceContext context = (ServiceContext) payload;
				final Intent intent = (Intent) extra;
				// The dispatcher's payload must be a Service that also implements ServiceStopper,
				// or these casts throw ClassCastException.
				final Service service = (Service) taskDispatcher4.payload;
				final ServiceStopper serviceStopper = (ServiceStopper) service;
				// Only the last start id logs and completes the wakeful intent; earlier ids return
				// with no effect.
				if (serviceStopper.isLastStartId(startId)) {
					context.logger.infoWithId(startId, "Local AppMeasurementService processed last upload request. StartId");
					final ServiceContext serviceContext = ServiceRuntime.obtain(service, null, null, null).context;
					ServiceRuntime.requireInitialized(serviceContext);
					serviceContext.logger.info("Completed wakeful intent.");
					serviceStopper.completeWakefulIntent(intent);
				}
				return;
			}
			case 0: {
				((UploadCallback) ((UploadTask) target).callback).onUploadResult(startId, (Exception) payload, (byte[]) extra);
				return;
			}
		}
	}
}
