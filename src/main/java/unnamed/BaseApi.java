package unnamed;

/**
 * The school API base (SchoolApi) under the name some teaching requests use: its ResultCallback
 * and errorRet are SchoolApi's.
 */
public class BaseApi extends SchoolApi {
}
