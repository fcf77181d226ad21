/*
 * Holds the value passed as response. The constructor reads a.f() into c and keeps limit in d. It
 * sets e from the body's contentLength(), or 0 when a.a() returns null. Method a() reads the body
 * string once and caches it in b.
 */
package com.tencent.open.a;

import g.e0;
import g.f0;

import java.io.IOException;

class d_2 implements g_2 {
	private String b = null;
	private int c;
	private int e;
	private int d;

	private e0 a;
	
	d_2(e0 response, int limit ) {
		this.a = response;
		this.d = limit;
		c = this.a.f();
		f0 responseBody = this.a.a();
		if (null != responseBody) {
			// The long is cast to int, and a null body gives 0.
			e = (int) responseBody.contentLength();
		}else {
			e = 0;
		}
	}
	
	@Override
	public String a() throws IOException {
		// Reads the body only on the first call and reuses the result. If there is no body or no
		// string, the cached value is "".
		if (null == b) {
			f0 responseBody = a.a();
			if (null != responseBody) {
				b = responseBody.string();
			}
			if (null == b) b = "";
		}
		return b;
	}

	@Override
	public int b() {
		return e;
	}

	@Override
	public int c() {
		return d;
	}

	@Override
	public int d() {
		return c;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName())
				.append('@')
				.append(hashCode())
				.append(b)
				.append(c)
				.append(d)
				.append(e);
		return sb.toString();
	}

}
