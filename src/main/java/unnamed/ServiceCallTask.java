/*
 * Runs one remote call through the owner of a ServiceContext, choosing the call by callType and
 * passing the three string arguments unchanged and in order. Types 0 and 1 call loadEntries, while
 * type 2 and any other value call loadRecords. The loaded result is returned as the value of call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {

    public final int callType;

    public final String firstArg;

    public final String secondArg;

    public final String thirdArg;

    public final ServiceContext service;

    public ServiceCallTask(final ServiceContext serviceContext, final String firstArg, final String secondArg, final String thirdArg, final int callType) {
        this.callType = callType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.service = serviceContext;
    }

    @Override
    public final Object call() {
        switch (this.callType) {
            case 0: {
                // The owner is started before its commandService is read, and requireInitialized
                // checks that service before any call is made on it.
                this.service.owner.ensureStarted();
                RemoteCommandService commands = this.service.owner.commandService;
                ComponentChecks.requireInitialized(commands);
                return commands.loadEntries(this.firstArg, this.secondArg, this.thirdArg);
            }
            case 1: {
                this.service.owner.ensureStarted();
                RemoteCommandService commands = this.service.owner.commandService;
                ComponentChecks.requireInitialized(commands);
                return commands.loadEntries(this.firstArg, this.secondArg, this.thirdArg);
            }
            case 2: {
                this.service.owner.ensureStarted();
                RemoteCommandService commands = this.service.owner.commandService;
                ComponentChecks.requireInitialized(commands);
                return commands.loadRecords(this.firstArg, this.secondArg, this.thirdArg);
            }
            default: {
                this.service.owner.ensureStarted();
                RemoteCommandService commands = this.service.owner.commandService;
                ComponentChecks.requireInitialized(commands);
                return commands.loadRecords(this.firstArg, this.secondArg, this.thirdArg);
            }
        }
    }
}
