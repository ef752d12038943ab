package unnamed;

/** What a log reader row shows; RetryAction is the "Retry" entry. */
public abstract class Content {
}
