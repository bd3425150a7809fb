/*
 * A Result that carries a rejection message and an optional error code. It is compared and hashed
 * by both values and printed as Rejected(message=..., errCode=...).
 */
package unnamed;

public final class RejectedResult implements Result {
    public final Integer errCode;
    public final String message;

    public RejectedResult(String str, Integer num) {
        this.message = str;
        this.errCode = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RejectedResult)) {
            return false;
        }
        RejectedResult rejectedResult = (RejectedResult) obj;
        // message must be non-null for equals and hashCode. A null errCode is allowed and hashes
        // as 0.
        return this.message.equals(rejectedResult.message) && Checks.areEqual(this.errCode, rejectedResult.errCode);
    }

    @Override
    public final int hashCode() {
        return (this.message.hashCode() * 31) + (this.errCode == null ? 0 : this.errCode.hashCode());
    }

    @Override
    public final String toString() {
        return "Rejected(message=" + this.message + ", errCode=" + this.errCode + ')';
    }
}
