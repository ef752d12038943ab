/*
 * Scheduled check on a ServiceClient, chosen by kind: kind 0 disconnects a still-connected client
 * after logging inactivity, and any other kind only logs a warning about long-queued tasks.
 */
package unnamed;

public final class ServiceCheckTask extends ServiceTask {
	public final ServiceClient client;
	public final int kind;

	public ServiceCheckTask(final ServiceClient client, final ServiceRuntime serviceRuntime, final int kind) {
		super(serviceRuntime);
		this.kind = kind;
		this.client = client;
	}

	@Override
	public final void execute() {
		final int kind = this.kind;
		final ServiceClient client = this.client;
		switch (kind) {
			default: {
				final ServiceContext context = ((ServiceRuntime) client.runtime).context;
				ServiceRuntime.requireInitialized(context);
				context.warnLogger.info("Tasks have been queued for a long time");
				return;
			}
			case 0: {
				// checkConnection runs first, and the disconnect happens only if the client still
				// reports being connected afterwards.
				client.checkConnection();
				if (client.isConnected()) {
					final ServiceContext context2 = ((ServiceRuntime) client.runtime).context;
					ServiceRuntime.requireInitialized(context2);
					context2.logger.info("Inactivity, disconnecting from the service");
					client.disconnect();
				}
				return;
			}
		}
	}
}
