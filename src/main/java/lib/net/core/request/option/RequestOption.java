package lib.net.core.request.option;

/** Per-request options a request builder may give. */
public interface RequestOption {
}
