// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.entity

/** How the prompter shows a version; the app's prompter draws its own popup, so it carries nothing. */
class PromptEntity
