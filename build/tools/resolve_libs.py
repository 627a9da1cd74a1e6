#!/usr/bin/env python3
"""Resolves Android library roots to a flat, pinned list the way Gradle does.

Usage: resolve_libs.py g:a:v [g:a:v ...]   (prints g:a:v:type lines, sorted)
       resolve_libs.py $(cat build/libs/roots.txt)   (the app's roots)
Reads Gradle module metadata (.module) where published, else the POM; keeps the highest
version of each module, applies dependency constraints (AndroidX group alignment), and
repeats until nothing changes. Used by hand to write the lists in build/libs/pom.xml.
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/resolve_libs")

def fetch(path):
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        data = open(f, "rb").read()
        return None if data == b"404" else data
    os.makedirs(os.path.dirname(f), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except Exception:
        data = b"404"
    open(f, "wb").write(data)
    return None if data == b"404" else data

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": 0, "beta": 0, "rc": 0, "dev": -1}.get(re.sub(r"\d+", "", q), 1)
            out.append((rank, 0, q))
    return out

def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def score(attrs):
    if attrs.get("org.gradle.category", "library") != "library": return -1
    if attrs.get("org.gradle.usage") not in ("java-runtime",): return -1
    if attrs.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release": return -1
    if attrs.get("org.gradle.jvm.environment") == "android" or attrs.get("org.jetbrains.kotlin.platform.type") == "androidJvm": return 3
    if attrs.get("org.jetbrains.kotlin.platform.type") in (None, "jvm"): return 2
    return -1

def ver(d):
    v = d.get("version") or {}
    return v.get("strictly") or v.get("requires") or v.get("prefers")

def from_module(g, a, v):
    data = fetch(base(g, a, v) + ".module")
    if not data: return None
    m = json.loads(data)
    vs = sorted(((score(x.get("attributes", {})), x) for x in m.get("variants", [])), key=lambda t: -t[0])
    if not vs or vs[0][0] < 0:
        plat = [x for x in m.get("variants", []) if x.get("attributes", {}).get("org.gradle.category") == "platform"
                and x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"]
        cons = [(d["group"], d["module"], ver(d)) for x in plat for d in x.get("dependencyConstraints", []) if ver(d)]
        return ("ok", [], cons, "pom")
    var = vs[0][1]
    if "available-at" in var:
        at = var["available-at"]
        return ("redirect", [(at["group"], at["module"], at["version"])], [], None)
    deps = [(d["group"], d["module"], ver(d)) for d in var.get("dependencies", []) if ver(d)]
    cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", []) if ver(d)]
    files = var.get("files", [])
    typ = None
    for fl in files:
        typ = fl["url"].rsplit(".", 1)[-1]
    return ("ok", deps, cons, typ)

NS = "{http://maven.apache.org/POM/4.0.0}"
def pom_info(g, a, v, depth=0):
    data = fetch(base(g, a, v) + ".pom")
    if not data: return None
    root = ET.fromstring(data)
    def t(e, name):
        x = e.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    par = root.find(NS + "parent")
    parent = None
    if par is not None and depth < 6:
        parent = pom_info(t(par, "groupId"), t(par, "artifactId"), t(par, "version"), depth + 1)
        if parent: props = {**parent["props"], **props}
        props["project.parent.version"] = t(par, "version")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            if not s or "${" not in s: break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    mgmt = dict(parent["mgmt"]) if parent else {}
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            mgmt[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = sub(t(d, "version"))
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            if (t(d, "scope") or "compile") not in ("compile", "runtime"): continue
            if (t(d, "optional") or "false") == "true": continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or mgmt.get((dg, da))
            if not dv: continue
            dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(t(root, "packaging")) or "jar"}

def info(g, a, v):
    r = from_module(g, a, v)
    if r: return r
    p = pom_info(g, a, v)
    if not p: return ("missing", [], [], None)
    typ = p["packaging"]
    if typ == "pom":
        return ("ok", [], [(g2, a2, v2) for (g2, a2), v2 in p["mgmt"].items() if v2], "pom")
    if typ not in ("aar", "jar"): typ = "jar" if typ == "bundle" else typ
    return ("ok", p["deps"], [], typ)

def resolve(roots, skip=()):
    sel = {}
    for r in roots:
        g, a, v = r.split(":")[:3]
        sel[(g, a)] = v
    while True:
        seen, cons, types, missing, redirects = set(), {}, {}, [], {}
        stack = list(sel.keys())
        stack = [k for k in stack if k in {tuple(r.split(":")[:2]) for r in roots}]
        while stack:
            k = stack.pop()
            if k in seen or k in skip: continue
            seen.add(k)
            kind, deps, cs, typ = info(k[0], k[1], sel[k])
            if kind == "missing": missing.append(k); continue
            if kind == "redirect": redirects[k] = deps[0]
            else: types[k] = typ
            for c in cs: cons.setdefault((c[0], c[1]), []).append(c[2])
            for d in deps:
                dk = (d[0], d[1])
                if dk in skip: continue
                if dk not in sel or vkey(d[2]) > vkey(sel[dk]): sel[dk] = d[2]
                stack.append(dk)
        changed = False
        for k, vs in cons.items():
            if k in seen:
                top = max(vs, key=vkey)
                if vkey(top) > vkey(sel[k]): sel[k] = top; changed = True
        for k in list(sel):
            if k not in seen: del sel[k]
        if not changed: return sel, types, missing, redirects

if __name__ == "__main__":
    roots = [x for x in sys.argv[1:] if not x.startswith("-")]
    skip = {tuple(x[1:].split(":")[:2]) for x in sys.argv[1:] if x.startswith("-")}
    sel, types, missing, redirects = resolve(roots, skip)
    for k in sorted(sel):
        if k in redirects: continue
        print(f"{k[0]}:{k[1]}:{sel[k]}:{types.get(k) or 'none'}")
    for k in missing: print(f"# missing {k[0]}:{k[1]}:{sel.get(k)}", file=sys.stderr)
