package lib.frame.core.util.net;

import java.util.LinkedHashMap;

/** Request parameters, name to value. */
public class RequestParams extends LinkedHashMap<String, String> {
}
