package base;

/**
 * Common shape of a server reply: a code, a message, a payload, and whether the reply counts as
 * a success.
 */
public abstract class BaseResponse<T> {

    public abstract int getCode();

    public abstract String getMsg();

    public abstract T getData();

    public abstract boolean isSucces();
}
