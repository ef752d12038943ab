/*
 * Script function "log" that resolves its arguments in the calling scope and makes one logEvent
 * call on logSink's delegate, passing isDebug and isVerbose unchanged. With one argument, that
 * value is logged at level 3. Otherwise the first argument selects the level, the second fills the
 * message position, and up to three more become extra strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptFunction {
    public final LogHandle logSink;
    public final boolean isDebug;
    public final boolean isVerbose;

    public LogFunction(LogHandle logSink, boolean isDebug, boolean isVerbose) {
        super("log");
        this.logSink = logSink;
        this.isDebug = isDebug;
        this.isVerbose = isVerbose;
    }

    @Override
    public final ScriptValue evaluate(ScriptScope scope, List arguments) {
        // Fewer than one argument is rejected before anything is evaluated.
        AppSettings.checkArgCountAtLeast(arguments, 1, "log");
        int argC = arguments.size();
        UndefinedValue emptyValue = ScriptValue.UNDEFINED;

        if (argC == 1) {
            ScriptValue value = (ScriptValue) arguments.get(0);
            String message = ((ScriptEvaluator) scope.evaluator).resolve(scope, value).asString();
            List emptyList = Collections.EMPTY_LIST;
            ((ServiceWrapper) this.logSink.delegate).logEvent(3, message, emptyList, this.isDebug, this.isVerbose);
            return emptyValue;
        } else {
            ScriptValue levelValue = (ScriptValue) arguments.get(0);
            int ordinal = AppSettings.toInt32(((ScriptEvaluator) scope.evaluator).resolve(scope, levelValue).asNumber());
            int logLevel;
            // 2 maps to 4, 3 to 1, 5 to 5 and 6 to 2; any other number, 4 included, maps to 3.
            switch (ordinal) {
                case 2: logLevel = 4; break;
                default: logLevel = 3; break;
                case 3: logLevel = 1; break;
                case 5: logLevel = 5; break;
                case 6: logLevel = 2; break;
            }

            ScriptValue tagValue = (ScriptValue) arguments.get(1);
            String tag = ((ScriptEvaluator) scope.evaluator).resolve(scope, tagValue).asString();

            if (arguments.size() == 2) {
                List emptyList = Collections.EMPTY_LIST;
                ((ServiceWrapper) this.logSink.delegate).logEvent(logLevel, tag, emptyList, this.isDebug, this.isVerbose);
                return emptyValue;
            }

            // For example, log(6, "net", "a", "b", "c", "d") sends level 2, "net" and ["a", "b",
            // "c"]; "d" is never resolved.
            ArrayList<String> messages = new ArrayList<>();
            int argIndex = 2;

            // at most three extra arguments are logged
            while (argIndex < Math.min(arguments.size(), 5)) {
                ScriptValue argValue = (ScriptValue) arguments.get(argIndex);
                String message = ((ScriptEvaluator) scope.evaluator).resolve(scope, argValue).asString();
                messages.add(message);
                argIndex++;
            }

            ((ServiceWrapper) this.logSink.delegate).logEvent(logLevel, tag, messages, this.isDebug, this.isVerbose);
            return emptyValue;
        }
    }
}
