package holders

/** Row-click payload of the fake-icon and app-lock lists: the owning screen and the merged-lambda [kind] (29 = FakeIconActivity). */
class FakeIconHolder(@JvmField val activity: Any, @JvmField val kind: Int)
