package com.taobao.weex;

public final class R {
	private R() {}

	public static final class bool {
		public static final int weex_is_right_to_left = 2131034120;
		private bool() {}
	}

	public static final class drawable {
		public static final int weex_error = 2131232862;

		private drawable() {}
	}
}
