/*
 * Stateless content value printed as "Retry". Every instance equals every other and hashes from
 * the class name, so equals and hashCode agree.
 */
package unnamed;

public final class RetryAction extends Content {
    public RetryAction() {
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || !(obj == null || getClass() != obj.getClass());
    }

    @Override
    public int hashCode() {
        return RetryAction.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
