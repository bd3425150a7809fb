#!/usr/bin/env bash
# Stand-in for the maker's cloud (CloudStandIn.java): an HTTPS server on 127.0.0.1 behind a
# self-signed certificate, which provisions its WebDAV accounts on the local WebDAV server.
#
#   cloud-server.sh start [DIR] [WEBDAV_DIR]   starts it; DIR (default target/cloud) holds its
#                  keystore, truststore.p12 (its certificate and the WebDAV server's, which the
#                  cloud provisions, for the app's run to trust: password "standin") and
#                  server.properties (url); WEBDAV_DIR (default target/webdav) is the running
#                  WebDAV server's folder (server.properties, server.crt, htpasswd)
#   cloud-server.sh stop [DIR]                 stops it
#
# CLOUD_PORT (default 18643) sets the port. Starting stops whatever server an earlier build left
# on the port, from any checkout.
set -euo pipefail
cmd=${1:-start}
dir=$(mkdir -p "${2:-target/cloud}" && cd "${2:-target/cloud}" && pwd)
webdav=$(cd "${3:-target/webdav}" && pwd)
port=${CLOUD_PORT:-18643}
here=$(cd "$(dirname "$0")" && pwd)

[ -f "$dir/server.pid" ] && kill "$(cat "$dir/server.pid")" 2>/dev/null && sleep 0.5 || true
rm -f "$dir/server.pid"
[ "$cmd" = stop ] && exit 0
fuser -k -TERM -n tcp "$port" 2>/dev/null || true
for i in $(seq 1 50); do fuser -s -n tcp "$port" 2>/dev/null || break; sleep 0.1; done

if [ ! -f "$dir/keystore.p12" ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 30 -dname CN=127.0.0.1 \
    -ext SAN=ip:127.0.0.1 -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass standin >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore "$dir/keystore.p12" -storepass standin -file "$dir/server.crt" >/dev/null 2>&1
fi
rm -f "$dir/truststore.p12"
for cert in "$dir/server.crt" "$webdav/server.crt"; do
  keytool -importcert -noprompt -alias "$(basename "$(dirname "$cert")")" -file "$cert" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass standin >/dev/null 2>&1
done
webdav_url=$(sed -n 's/^url=//p' "$webdav/server.properties")
nohup java "$here/CloudStandIn.java" "$dir" "$port" "$webdav_url" "$webdav/htpasswd" > "$dir/server.log" 2>&1 &
echo $! > "$dir/server.pid"
for i in $(seq 1 100); do
  curl -ks -o /dev/null "https://127.0.0.1:$port/.well-known/openid-configuration" && break
  sleep 0.2
done
cat > "$dir/server.properties" <<PROPS
url=https://127.0.0.1:$port
truststore=$dir/truststore.p12
PROPS
