// Replacement for the Qiniu client's upload options (the callers pass null; nothing to set).
package com.qiniu.android.storage;

public final class UploadOptions {
}
